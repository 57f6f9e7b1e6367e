// Stand-in for the XPopup library (not served): only the members this project calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

/** A title, a message, and cancel / confirm buttons; confirm calls the listener, then dismisses. */
class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val confirmListener: OnConfirmListener?
) : CenterPopupView(context) {

    /**
     * The popup's views are built here in code, with fixed texts and colours, where the library's
     * ConfirmPopupView inflates a layout resource of its own.
     */
    override fun onCreate() {
        val pad = (20 * resources.displayMetrics.density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad / 2)
        }
        box.addView(TextView(context).apply {
            text = title
            textSize = 18f
            setTextColor(Color.BLACK)
        })
        box.addView(TextView(context).apply {
            text = content
            setTextColor(Color.DKGRAY)
            setPadding(0, pad / 2, 0, pad / 2)
        })
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        buttons.addView(Button(context).apply {
            text = "取消"
            setOnClickListener { dismiss() }
        })
        buttons.addView(Button(context).apply {
            text = "确定"
            setTextColor(Color.rgb(0x1E, 0x6F, 0xD9))
            setOnClickListener {
                confirmListener?.onConfirm()
                dismiss()
            }
        })
        box.addView(buttons)
        addView(box)
    }
}
