/*
 * A centred dialog with a transparent window background. Its three texts are fixed at construction
 * and applied in onCreate. The right-button listener is read only at tap time, so setOnClickRight
 * may be called before or after show.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.valmetec.kaoyan.R

/**
 * Asks to confirm an order action: msg with a left button that closes and a right one that calls
 * the OnClickRight listener.
 */
class OrderDialog(
    context: Context,
    private val msg: String,
    private val leftText: String,
    private val rightText: String
) : Dialog(context, R.style.dialog_d) {

    /**
     * Null until setOnClickRight is called; the right button does nothing while it is null.
     */
    private var mOnClickRight: OnClickRight? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_order)
        window!!.attributes.gravity = Gravity.CENTER
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.des_tv).text = msg
        findViewById<TextView>(R.id.left_tv).apply {
            text = leftText
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.right_tv).apply {
            text = rightText
            // Unlike the left button, this one doesn't dismiss the dialog. The listener must close
            // it if that is wanted.
            setOnClickListener { mOnClickRight?.click() }
        }
    }

    fun setOnClickRight(click: OnClickRight) {
        mOnClickRight = click
    }

    interface OnClickRight {
        fun click()
    }
}
