package com.valmetec.kaoyan.common.utils

import android.animation.ObjectAnimator
import android.widget.ImageView

object CommonUtil {
    /** Turns the image from one angle to another. */
    fun setRotate(view: ImageView, from: Float, to: Float) {
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(300).start()
    }
}
