/*
 * Two-button confirmation dialog: dismiss_btn just closes it, go_real_name_btn closes it and then
 * calls the OnClickConfirm listener, and a touch outside also closes it without notifying anyone.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import com.valmetec.kaoyan.R

class LogOffDialog : Dialog {
    var mOnClickConfirm: OnClickConfirm? = null
    var activity: Context

    constructor(activity: Context) : super(activity, R.style.dialog_d) {
        this.activity = activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_off)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.dismiss_btn).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.go_real_name_btn).setOnClickListener {
            // Dismissal comes first, so the listener runs with this dialog already closing; with a
            // null listener this button behaves like dismiss_btn.
            dismiss()
            mOnClickConfirm?.click()
        }
    }

    fun setOnClickConfirm(click: OnClickConfirm) {
        mOnClickConfirm = click
    }

    interface OnClickConfirm {
        fun click()
    }
}
