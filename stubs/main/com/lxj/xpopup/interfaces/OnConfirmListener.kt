// Stand-in for the XPopup library (not served): only the members this project calls.
package com.lxj.xpopup.interfaces

/** Called when the confirm button of a confirm popup is pressed. */
fun interface OnConfirmListener {
    fun onConfirm()
}
