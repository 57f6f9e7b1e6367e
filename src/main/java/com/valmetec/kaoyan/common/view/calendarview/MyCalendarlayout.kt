/*
 * Subclasses the calendar library's CalendarLayout with an isScrollTop override that only
 * delegates to the parent, leaving its behavior unchanged.
 */
package com.valmetec.kaoyan.common.view.calendarview

import android.content.Context
import android.util.AttributeSet

import com.haibin.calendarview.CalendarLayout

class MyCalendarlayout(context: Context?, attrs: AttributeSet?) :
    CalendarLayout(context, attrs) {
    override fun isScrollTop(): Boolean {
        return super.isScrollTop()
    }
}
