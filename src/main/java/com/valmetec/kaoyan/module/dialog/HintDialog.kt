/*
 * Centered, transparent-background dialog that shows the award passed to the constructor inside a
 * fixed message and offers one confirm button. The caller sets an OnClickConfirm listener before
 * the button is pressed. Pressing it dismisses the dialog and then notifies the listener. With no
 * listener set, the press only closes it.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.valmetec.kaoyan.R

class HintDialog : Dialog {
    var mOnClickConfirm: OnClickConfirm? = null
    var activity: Context
    val award: String

    constructor(activity: Context, award: String) : super(activity, R.style.dialog_d) {
        this.activity = activity
        this.award = award
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hint)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        // Only outside touches are blocked here; cancelable stays at the Dialog default, so the
        // back key still closes the dialog without calling the listener.
        setCanceledOnTouchOutside(false)
        initView()
    }


    private fun initView() {
        val hintTv = findViewById<TextView>(R.id.hint_tv)
        hintTv.text = "恭喜您抽到了$award"
        findViewById<TextView>(R.id.upload_tv).setOnClickListener(object : View.OnClickListener {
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
