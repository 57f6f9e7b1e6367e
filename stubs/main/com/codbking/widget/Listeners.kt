// Stand-in for the codbking date picker (not served): its change and confirm listeners.
package com.codbking.widget

import java.util.Date

fun interface OnSureLisener {
    fun onSure(date: Date)
}

fun interface OnChangeLisener {
    fun onChanged(date: Date)
}
