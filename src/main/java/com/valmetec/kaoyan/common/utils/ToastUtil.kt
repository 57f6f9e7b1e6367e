/*
 * Shows short toasts through the application context; a null context, or a null or empty message,
 * shows nothing, as does a fragment that is not attached.
 */
package com.valmetec.kaoyan.common.utils

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastUtil {
    fun showToast(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}

fun showToast(context: Context?, msg: String?) = ToastUtil.showToast(context, msg)

/**
 * The JVM name avoids a clash with the top-level showToast of the same static signature.
 */
@JvmName("showToastOf")
fun Context.showToast(msg: String?) = ToastUtil.showToast(this, msg)

fun showToast(fragment: Fragment, msg: String?) = ToastUtil.showToast(fragment.context, msg)

@JvmName("showToastOf")
fun Fragment.showToast(msg: String?) = ToastUtil.showToast(context, msg)
