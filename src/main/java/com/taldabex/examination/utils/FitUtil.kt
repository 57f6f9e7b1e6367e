/*
 * Overrides the activity's display density so that a design 375 dp wide fills the shorter side of
 * the screen.
 */
package com.taldabex.examination.utils

import android.app.Activity
import android.graphics.Point
import android.util.DisplayMetrics

object FitUtil {
    private const val width = 750f  // 设计图尺寸

    private const val dpi = 375     // 设计图固定dpi

    private var nativeWidth = 0f

    fun autoFit(activity: Activity, isPxEqualsDp: Boolean) {
        // The shorter side is measured once and cached for the life of the process.
        if (nativeWidth == 0f) {
            val point = Point()
            val windowManager = activity.windowManager
            windowManager.defaultDisplay.getSize(point)
            nativeWidth = Math.min(point.x, point.y).toFloat()
        }
        val resources = activity.resources
        val displayMetrics = resources.displayMetrics
        displayMetrics.density = if (isPxEqualsDp) {
            // With a shorter side of 1080 px, density is 2.88 and densityDpi is 460. With
            // isPxEqualsDp set, density is 1.44, so 750 design units span 1080 px.
            nativeWidth / dpi / 2f
        } else {
            nativeWidth / dpi
        }
        displayMetrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * displayMetrics.density).toInt()
    }

}
