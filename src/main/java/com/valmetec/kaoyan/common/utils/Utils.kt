package com.valmetec.kaoyan.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.common.event.WXPayEvent

/** The date of a "yyyy-MM-dd HH:mm:ss" time. */
fun handleDateData(time: String): String = time.substringBefore(" ")

@JvmName("handleDateDataOf")
fun String.handleDateData(): String = handleDateData(this)

/** A click listener that lets one click through per second. */
fun View.setSafeListener(block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 1000) {
            last = now
            block()
        }
    }
}

/** Lays the dialog over the whole width of the screen. */
fun windowSet(activity: Activity, dialog: Dialog) {
    val window = dialog.window ?: return
    val params = window.attributes
    params.width = activity.resources.displayMetrics.widthPixels
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    window.attributes = params
}

/**
 * Hands the order's WeChat payment to the WeChat app. No WeChat app is on this host: the
 * payment is reported as not paid (2).
 */
fun wxPay(data: Any?, context: Context) {
    RxBus.get().post(WXPayEvent(2))
}
