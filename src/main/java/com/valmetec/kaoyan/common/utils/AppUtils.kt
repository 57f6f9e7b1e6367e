package com.valmetec.kaoyan.common.utils

import android.content.Context
import java.util.Calendar
import java.util.Date

object AppUtils {

    /**
     * Full years from the birthday to today; negative when the birthday is later than today.
     */
    fun getAge(context: Context, birthday: Date): Int {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { time = birthday }
        if (birth.after(now)) return -1
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--
        return age
    }

    fun getCurrentDateLong(): Long = System.currentTimeMillis()
}
