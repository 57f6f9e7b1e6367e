package com.valmetec.kaoyan.common.callback

import com.kingja.loadsir.callback.Callback
import com.valmetec.kaoyan.R

/**
 * The page shown over a list that has nothing to show.
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.kaoyancode_callback_empty
}
