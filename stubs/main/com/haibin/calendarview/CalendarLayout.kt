// Stand-in for the CalendarView library (com.haibin.calendarview, not served): only the members this project calls.
// The drag that folds the calendar into one week is not rebuilt: the calendar and the content stack up.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A vertical stack of a CalendarView and the content below it. */
open class CalendarLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Whether the content below the calendar is scrolled to its top. */
    protected open fun isScrollTop(): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is CalendarView) return !child.canScrollVertically(-1)
        }
        return true
    }
}
