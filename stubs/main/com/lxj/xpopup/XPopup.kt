// Stand-in for the XPopup library (not served): only the members this project calls.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

object XPopup {

    /** Collects the options of one popup and hands them to the popup it builds. */
    class Builder(private val context: Context) {
        private val info = PopupInfo()

        fun atView(view: View): Builder = apply { info.atView = view }

        fun hasShadowBg(hasShadowBg: Boolean): Builder = apply { info.hasShadowBg = hasShadowBg }

        fun dismissOnBackPressed(dismiss: Boolean): Builder = apply { info.dismissOnBackPressed = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder = apply { info.dismissOnTouchOutside = dismiss }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = info.copy()
            return popupView
        }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView {
            val popup = ConfirmPopupView(context, title, content, confirmListener)
            popup.popupInfo = info.copy()
            return popup
        }
    }
}
