/*
 * Reserves room after each item and paints a divider drawable into it. getItemOffsets makes the
 * gap the drawable's intrinsic size, at least 1 px, and onDraw sets the drawable at the trailing
 * edge of each child's decorated bounds using the same size, so the two must change together. Any
 * orientation other than RecyclerView.VERTICAL is treated as horizontal.
 */
package com.taldabex.examination.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider drawn after every item of a list: below each row when the list runs vertically (1),
 * right of each item when it runs horizontally (0). The system list divider unless setDrawable.
 */
class GridItemDecoration(context: Context?, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * The theme's listDivider is read once. With a null context or no such attribute the divider
     * stays null, and the decoration then neither reserves space nor draws.
     */
    private var mDivider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.run {
        getDrawable(0).also { recycle() }
    }

    fun setDrawable(drawable: Drawable) {
        mDivider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return outRect.setEmpty()
        // Example: a drawable 2 px tall gives each row a 2 px bottom gap. A drawable with no
        // intrinsic size, such as a ColorDrawable (which reports -1), still gets 1 px.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(1))
        else outRect.set(0, 0, divider.intrinsicWidth.coerceAtLeast(1), 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider under its row while the row animates.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(bounds.left, bottom - divider.intrinsicHeight.coerceAtLeast(1), bounds.right, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth.coerceAtLeast(1), bounds.top, right, bounds.bottom)
            }
            divider.draw(c)
        }
    }
}
