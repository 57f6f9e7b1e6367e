/*
 * Confirmation dialog whose positive button ends the session itself rather than reporting back to
 * a caller. It clears the stored token and real-name keys, closes every activity tracked by
 * AppManager, opens a fresh MainActivity through the constructor's context and posts
 * SwitchFragmentEvent(0) on RxBus. The other button and outside touches only dismiss it.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.SwitchFragmentEvent
import com.valmetec.kaoyan.common.manager.AppManager
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.MainActivity

class LoginOutDialog : Dialog {
    var activity: Context

    constructor(activity: Context) : super(activity, R.style.dialog_d) {
        this.activity = activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_out)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.dismiss_btn).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.go_real_name_btn).setOnClickListener {
            dismiss()

            // The keys are removed before the new MainActivity starts, so that activity finds no
            // token from the old session.
            MMKVUtil.removeKey("SP_KEY_TOKEN")
            MMKVUtil.removeKey("SP_KEY_REAL_NAME")
            AppManager.getInstance().finishAllActivity()
            activity.startActivity(Intent(activity, MainActivity::class.java))
            RxBus.get().post(SwitchFragmentEvent(0))
        }
    }
}
