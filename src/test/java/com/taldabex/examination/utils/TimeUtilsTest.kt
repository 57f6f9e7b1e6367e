/*
 * Checks that TimeUtils.getSecondTime turns a full date-time text into its millisecond count as
 * text, and that the Long overload turns that count back into the same text.
 */
package com.taldabex.examination.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat

class TimeUtilsTest {
    @Test
    fun fullDateTimeTurnsToMillisecondsAndBack() {
        val text = "2024年01月02日 03:04:05"
        // The expected millis use the JVM's default time zone, so both assertions hold only if
        // TimeUtils parses and formats in that zone too.
        val millis = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").parse(text)!!.time
        assertEquals(millis.toString(), TimeUtils.getSecondTime(text))
        assertEquals(text, TimeUtils.getSecondTime(millis))
    }
}
