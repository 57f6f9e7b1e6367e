/*
 * Centered dialog with a single had_pay_tv button and no other way out. Outside touches and the
 * back key are both disabled, so the dialog stays until that button is pressed, which dismisses it
 * and then calls the OnClickConfirm listener if one was set.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.valmetec.kaoyan.R

class HintIsPayDialog : Dialog {
    var mOnClickConfirm: OnClickConfirm? = null
    var activity: Context

    constructor(activity: Context) : super(activity, R.style.dialog_d) {
        this.activity = activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hint_is_pay)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        // Without this the back key would still close the dialog, and the listener would never
        // run.
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val hadPayTv = findViewById<TextView>(R.id.had_pay_tv)
        hadPayTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                mOnClickConfirm?.click()
            }
        })
    }

    fun setOnClickConfirm(click: OnClickConfirm) {
        mOnClickConfirm = click
    }

    interface OnClickConfirm {
        fun click()
    }
}
