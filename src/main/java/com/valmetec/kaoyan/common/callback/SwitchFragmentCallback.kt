package com.valmetec.kaoyan.common.callback

/**
 * Asks the main screen to show another tab.
 */
interface SwitchFragmentCallback {
    fun changeFragment(index: Int)
}
