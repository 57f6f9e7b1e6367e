/*
 * Converts between epoch timestamps, formatted date strings and durations, and computes MD5 hex
 * digests. The methods are stateless: each builds its own SimpleDateFormat or Calendar in the
 * default time zone and locale, except getLongTime, which pins GMT. Timestamps passed as strings
 * are read as seconds and multiplied by 1000, while Long timestamps are taken as milliseconds. The
 * two MD5 methods both use MessageDigest but hex-encode the digest separately.
 */
package com.taldabex.examination.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

object TimeUtils {

    fun getTimeStamp(): String {
        val time = System.currentTimeMillis()
        // Integer division truncates the milliseconds, giving whole epoch seconds as a decimal
        // string.
        return (Date(time).getTime() / 1000).toString()
    }

    fun getLongTimeStamp(): Long {
        val time = System.currentTimeMillis()
        return Date(time).getTime()
    }


    /**
     * Returns the parsed instant as epoch milliseconds in decimal, or null when the text does not
     * match the pattern.
     */
    fun getTime(timeString: String?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        var d: Date? = null
        try {
            d = simpleDateFormat.parse(timeString)
            return d!!.time.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same as getTime(String) but the pattern includes seconds; the Long overload below goes the
     * other way and formats a timestamp.
     */
    fun getSecondTime(timeString: String): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        var d: Date? = null
        try {
            d = simpleDateFormat.parse(timeString)
            return d!!.time.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Each of these methods creates its own SimpleDateFormat, so no formatter instance is shared
     * between threads. The input is milliseconds.
     */
    fun getSecondTime(timestamp: Long): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        return simpleDateFormat.format(Date(timestamp))
    }

    fun getMinTime(timestamp: Long?): String? {
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        // Only the time of day is kept, and a null argument throws at the !! assertion.
        return simpleDateFormat.format(Date(timestamp!!))
    }

    /**
     * Formats a millisecond duration as mm:ss with the seconds rounded: 65500 gives minute 1 and
     * remainder 5500, 5.5 rounds to 6, so the result is 01:06.
     */
    fun timeParse(duration: Long): String? {
        var time: String? = ""
        val minute = duration / (60 * 1000)
        val second = ((duration % (60 * 1000)) / 1000f).roundToInt().toLong()
        if (minute < 10) {
            time += "0"
        }
        time += "$minute:"
        if (second < 10) {
            time += "0"
        }
        time += second
        return time
    }

    fun getStrSecond(timestamp: String): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        // Only the first ten characters are read as epoch seconds, so a 13-digit millisecond
        // string is cut to its seconds, and a shorter string throws
        // StringIndexOutOfBoundsException.
        return simpleDateFormat.format(Date(timestamp.substring(0, 10).toLong() * 1000))
    }

    fun getStrSecond(timestamp: Long?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        return simpleDateFormat.format(Date(timestamp!!))
    }

    fun getStrTime(timestamp: String?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        // The string is taken as epoch seconds, so it is scaled to milliseconds before formatting;
        // the next two methods do the same.
        return simpleDateFormat.format(Date(timestamp!!.toLong() * 1000))
    }

    fun getStrYear(timestamp: String?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        return simpleDateFormat.format(Date(timestamp!!.toLong() * 1000))
    }

    fun getStrDate(timestamp: String?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        return simpleDateFormat.format(Date(timestamp!!.toLong() * 1000))
    }

    fun getTime(): String {
        val time = System.currentTimeMillis()
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
    }

    fun getYearMonth(): String? {
        val time = System.currentTimeMillis()
        return SimpleDateFormat("yyyy-MM").format(Date(time))
    }


    fun getYear(): String? {
        val time = System.currentTimeMillis()
        return SimpleDateFormat("yyyy年").format(Date(time))
    }

    //获取当天零时在当前时区中的时间戳
    fun getTimesmorning(): Int {
        // Starts from the current instant in the default zone and clears every time-of-day field,
        // then returns epoch seconds as an Int.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        return (cal.timeInMillis / 1000).toInt()
    }

    //获取当天24时在当前时区中的时间戳
    fun getTimesnight(): Int {
        val cal = Calendar.getInstance()
        // Calendar is lenient by default, so hour 24 rolls over to midnight at the start of the
        // next day.
        cal[Calendar.HOUR_OF_DAY] = 24
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        return (cal.timeInMillis / 1000).toInt()
    }

    /**
     * Builds the lowercase 32-character hex MD5 of the UTF-8 bytes, then overwrites fixed
     * positions with fixed letters; returns an empty string if MD5 or UTF-8 is unavailable.
     */
    fun getCustomMD5(info: String): String? {
        var md5: String? = ""
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(info.toByteArray(charset("UTF-8")))
            val encryption = digest.digest()

            val strBuf = StringBuilder()
            for (i in encryption.indices) {
                // Pads single-digit bytes so each byte always takes two characters: 0x0a becomes
                // 0a, not a.
                if (Integer.toHexString(0xff and encryption[i].toInt()).length == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff and encryption[i].toInt()))
                } else {
                    strBuf.append(Integer.toHexString(0xff and encryption[i].toInt()))
                }
            }

            // Each replace swaps exactly one character, so the length stays 32; the ten calls
            // touch nine distinct positions because index 21 is written twice with the same
            // letter.
            strBuf.replace(25, 26, "y");
            strBuf.replace(21, 22, "u");
            strBuf.replace(1, 2, "a");
            strBuf.replace(14, 15, "n");
            strBuf.replace(19, 20, "s");
            strBuf.replace(8, 9, "h");
            strBuf.replace(21, 22, "u");
            strBuf.replace(15, 16, "o");
            strBuf.replace(9, 10, "i");
            strBuf.replace(20, 21, "t");

            md5 = strBuf.toString()

        } catch (e: NoSuchAlgorithmException) {

        } catch (e: UnsupportedEncodingException) {

        }

        return md5
    }


    /**
     * A null or empty charsetname falls back to UTF-8. Any exception, including a null origin at
     * the !! or an unknown charset name, is swallowed and origin is returned unchanged.
     */
    fun MD5Encode(origin: String?, charsetname: String?): String? {
        var md5Str: String? = origin
        var charset = ""
        try {
            val bytes: ByteArray
            //确定计算方法
            val md5 = MessageDigest.getInstance("MD5")
            if (charsetname != null && "" != charsetname) {
                charset = charsetname
            } else {
                charset = "UTF-8"
            }
            bytes = md5.digest(origin!!.toByteArray(Charset.forName(charset)))
            md5Str = byteArrayToHexString(bytes)
        } catch (e: Exception) {
        }

        return md5Str
    }

    /**
     * 转换byte到16进制
     */
    private fun byteToHexString(b: Byte): String {
        // Adds 256 to negative bytes, so -1 becomes 255, which splits into 15 and 15 and maps to
        // ff.
        var n = b.toInt()
        if (n < 0)
            n += 256
        val d1 = n / 16
        val d2 = n % 16
        return hexDigIts[d1] + hexDigIts[d2]
    }

    private fun byteArrayToHexString(b: ByteArray): String {
        val builder = StringBuilder()
        for (i in b) {
            builder.append(byteToHexString(i))
        }
        return builder.toString()
    }

    private val hexDigIts = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")


    /**
     * Expects hours, minutes and seconds separated by two colons: 01:02:03 gives 3600 + 120 + 3 =
     * 3723. With fewer colons indexOf returns -1 and substring throws.
     */
    fun formatTurnSecond(time:String):Long{
        val firstColon = time.indexOf(":")
        val minuteStart = firstColon + 1
        val secondColon = time.indexOf(":", minuteStart)
        //hour-firstColon
        //minute-minuteStart-secondColon
        //second-secondColon
        val hourText = time.substring(0, firstColon)
        val h = hourText.toInt()
        val minuteText = time.substring(minuteStart, secondColon)
        val m = minuteText.toInt()
        val secondText = time.substring(secondColon + 1)
        val s = secondText.toInt()
        return (h*60*60 + m*60 + s).toLong()
    }

    /**
     * 秒 转 小时：分钟：秒
     */
    fun change(second: Int): String {
        // Output has no zero padding: 3725 gives temp 125, h 1, m 2, s 5, so 1:2:5, while 125
        // takes the else branch and gives 0:2:5.
        var h = 0
        var m = 0
        var s = 0
        var temp = second % 3600
        if (second >= 3600) {
            h = second / 3600
            if (temp != 0) {
                if (temp >= 60) {
                    m = temp / 60
                    s = temp % 60
                    if (s != 0) {
                        s = temp % 60
                    }
                } else {
                    s = temp
                }
            }
        } else {
            m = second / 60
            if (m != 0) {
                s = second % 60
                if (s != 0) {
                    s = second % 60
                }
            } else {
                s = second
            }
        }


        return "$h:$m:$s"
    }

    fun getLongTime(millis: Long): String? {
        val sdf = SimpleDateFormat("HH:mm:ss")
        // GMT keeps any zone offset out of the result, so a duration of 3723000 ms formats as
        // 01:02:03; HH wraps once the duration reaches 24 hours.
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return sdf.format(millis)//这个是你要转成后的时间的格式
    }
}
