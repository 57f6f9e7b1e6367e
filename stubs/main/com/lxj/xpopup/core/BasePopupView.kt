// Stand-in for the XPopup library (not served): only the members this project calls.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The options an XPopup.Builder hands to the popup it shows. */
data class PopupInfo(
    var atView: View? = null,
    var hasShadowBg: Boolean = true,
    var dismissOnBackPressed: Boolean = true,
    var dismissOnTouchOutside: Boolean = true
)

/**
 * A popup: the layout of getImplLayoutId() is inflated into this view, and onCreate() runs once,
 * on the first show(). The view is shown in a full-screen Dialog over the current window.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    private var dialog: Dialog? = null
    private var created = false

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    /** The width of the content; 0 leaves it to the popup type. */
    protected open fun getPopupWidth(): Int = 0

    protected open fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.85f).toInt()

    /** Where the content sits in the screen-sized root. */
    internal abstract fun contentLayoutParams(): FrameLayout.LayoutParams

    /** The view the content is placed below, or null. */
    internal open fun anchor(): View? = null

    open fun show(): BasePopupView {
        if (!created) {
            created = true
            if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
        }
        val d = dialog ?: buildDialog().also { dialog = it }
        d.setCancelable(popupInfo.dismissOnBackPressed)
        d.show()
        return this
    }

    open fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    /** Dismisses the popup, then runs [after]. */
    open fun dismissWith(after: Runnable?) {
        dismiss()
        after?.run()
    }

    private fun buildDialog(): Dialog {
        val root = PopupRoot(context, anchor())
        root.setBackgroundColor(if (popupInfo.hasShadowBg) 0x80000000.toInt() else Color.TRANSPARENT)
        root.setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
        isClickable = true // a click on the content is not a click outside
        (parent as? ViewGroup)?.removeView(this)
        root.addView(this, contentLayoutParams())
        return Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply { setContentView(root) }
    }

    /** Fills the window; puts the content right below the anchor when there is one. */
    private class PopupRoot(context: Context, private val anchor: View?) : FrameLayout(context) {
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val a = anchor ?: return
            val content = getChildAt(0) ?: return
            val at = IntArray(2).also { a.getLocationOnScreen(it) }
            val me = IntArray(2).also { getLocationOnScreen(it) }
            val x = (at[0] - me[0]).coerceIn(0, maxOf(0, width - content.measuredWidth))
            val y = at[1] - me[1] + a.height
            content.layout(x, y, x + content.measuredWidth, y + content.measuredHeight)
        }
    }
}

/** A popup in the middle of the screen. */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        getPopupWidth().takeIf { it > 0 } ?: getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    )
}

/** A popup along the bottom edge, as wide as the screen. */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
    )
}

/** A popup right below the view given to XPopup.Builder.atView. */
open class AttachPopupView(context: Context) : BasePopupView(context) {
    override fun anchor(): View? = popupInfo.atView

    override fun contentLayoutParams() = FrameLayout.LayoutParams(
        getPopupWidth().takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START
    )
}
