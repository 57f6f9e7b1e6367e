// Stand-in for the CalendarView library (com.haibin.calendarview, not served): only the members this project calls.
package com.haibin.calendarview

/** One day of a CalendarView; month counts from 1. */
class Calendar(var year: Int = 0, var month: Int = 0, var day: Int = 0)
