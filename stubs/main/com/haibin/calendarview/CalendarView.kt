// Stand-in for the CalendarView library (com.haibin.calendarview, not served): only the members this project calls.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The days of the current month in week rows (Sunday first), today selected. A click on a day
 * selects it and calls OnCalendarSelectListener.onCalendarSelect(day, true).
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val today = java.util.Calendar.getInstance()
    private var listener: OnCalendarSelectListener? = null
    private val dayViews = ArrayList<TextView>()

    /** The year of today. */
    val curYear: Int get() = today.get(java.util.Calendar.YEAR)

    /** The month of today, from 1. */
    val curMonth: Int get() = today.get(java.util.Calendar.MONTH) + 1

    /**
     * Only the current month is built, with no paging to other months as in the library's view,
     * and every shown day is selectable, so onCalendarOutOfRange is never called.
     */
    init {
        orientation = VERTICAL
        addView(row().apply { "日一二三四五六".forEach { addView(cell(it.toString(), Color.GRAY)) } })
        val first = (today.clone() as java.util.Calendar).apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }
        val blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
        val days = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        var week = row()
        repeat(blanks) { week.addView(cell("", Color.BLACK)) }
        for (day in 1..days) {
            week.addView(cell(day.toString(), Color.BLACK).also { view ->
                dayViews.add(view)
                view.setOnClickListener { select(day, true) }
            })
            if (week.childCount == 7) {
                addView(week)
                week = row()
            }
        }
        if (week.childCount > 0) {
            while (week.childCount < 7) week.addView(cell("", Color.BLACK))
            addView(week)
        }
        select(today.get(java.util.Calendar.DAY_OF_MONTH), false)
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        this.listener = listener
    }

    private fun select(day: Int, isClick: Boolean) {
        dayViews.forEachIndexed { i, view ->
            val on = i + 1 == day
            view.setBackgroundColor(if (on) Color.rgb(0x1E, 0x6F, 0xD9) else Color.TRANSPARENT)
            view.setTextColor(if (on) Color.WHITE else Color.BLACK)
        }
        if (isClick) listener?.onCalendarSelect(Calendar(curYear, curMonth, day), true)
    }

    private fun row() = LinearLayout(context)

    private fun cell(text: String, color: Int) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(color)
        val pad = (6 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    interface OnCalendarSelectListener {
        /** A day outside the selectable range was clicked. */
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }
}
