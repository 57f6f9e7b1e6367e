/*
 * Converts dp to whole pixels, rounded to nearest; a null context assumes density 1.
 */
package com.valmetec.kaoyan.common.utils

import android.content.Context

object DensityUtils {
    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }
}
