/*
 * Formats, parses and compares dates and durations with SimpleDateFormat and Calendar, in the
 * default time zone and locale. Each formatting or parsing method builds a new SimpleDateFormat,
 * either from one of the pattern constants exposed through the getters or from a pattern the
 * caller passes. Parse failures are handled differently by each method: parseDate returns null,
 * parseTimestamp returns 0, convertDateFormat returns an empty string, and isToday(String) throws.
 * The day checks compare calendar fields of the current time with those of a given
 * epoch-millisecond value.
 */
package com.quamedex.libcommon.util

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object DateUtils {


    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val MINUTE_PATTERN = "yyyy-MM-dd HH:mm"
    private const val DOT_MINUTE_PATTERN = "yyyy.MM.dd HH:mm"
    private const val TIME_PATTERN = "HH:mm"

    val timePattern: String
        get() = TIME_PATTERN

    val datePattern: String
        get() = DATE_PATTERN

    val minutePattern: String
        get() = MINUTE_PATTERN

    val dotMinutePattern: String
        get() = DOT_MINUTE_PATTERN

    val dateTimePattern: String
        get() = DATE_TIME_PATTERN


    /**
     * Pads only 0 to 9 with a leading zero, so 7 gives "07"; 12 stays "12" and -3 stays "-3".
     */
    fun toTwoString(s: Long): String =
        if (0L > s || 9 < s) s.toString() else "0$s"

    /**
     * Both bounds are exclusive, so a date equal to begin or end returns false.
     */
    fun isBetween(date: Date?, begin: Date?, end: Date?): Boolean {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date
        val beginCalendar = Calendar.getInstance()
        beginCalendar.time = begin
        val endCalendar = Calendar.getInstance()
        endCalendar.time = end

        return dateCalendar.after(beginCalendar) && dateCalendar.before(endCalendar)
    }

    fun formatDateTime(date: Date?): String {
        // A new formatter is built on every call because SimpleDateFormat instances are not
        // thread-safe to share.
        val sdf = SimpleDateFormat(DATE_TIME_PATTERN)
        return sdf.format(date)
    }

    fun formatDate(date: Date?, format: String?): String {
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }

    /**
     * The part counts are computed first and written straight into the pattern. Digits and these
     * non-ASCII characters are not pattern letters, so format copies them as literal text. For
     * example, 3,725,000 ms is under a day, so the hour branch is taken and the result is
     * "1小时2分5秒".
     */
    fun formatDuration(millis: Long): String {
        val second = 1000
        val minute = second * 60
        val hour = minute * 60
        val day = hour * 24
        val dsecond = millis / 1000 % 60
        val dminute = millis / 1000 / 60 % 60
        val dhour = millis / 1000 / 60 / 60 % 24
        val dday = millis / 1000 / 60 / 60 / 24
        // The branch picks the largest unit shown: under an hour omits hours and days, and under a
        // day omits days.
        val sdf = if (millis < hour) {
            SimpleDateFormat("$dminute" + "分" + dsecond + "秒")
        } else if (millis < day) {
            SimpleDateFormat("$dhour" + "小时" + dminute + "分" + dsecond + "秒")
        } else {
            SimpleDateFormat("$dday" + "天" + dhour + "小时" + dminute + "分" + dsecond + "秒")
        }
        return sdf.format(millis * 1000)
    }

    /**
     * 当前时间加几小时
     *
     * @param date
     * @param hour
     * @return
     */
    fun addHours(date: Date?, hour: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.isLenient = true
        calendar.time = date
        // Calendar.add carries over into the date, so 22:00 plus 5 hours gives 03:00 on the next
        // day, and a negative hour moves backwards.
        calendar.add(Calendar.HOUR_OF_DAY, hour)
        return calendar.time
    }

    /**
     * The pattern defaults to the full date-time form; on a ParseException the stack trace is
     * printed and null is returned.
     */
    fun parseDate(text: String?, pattern: String? = DATE_TIME_PATTERN): Date? {
        val sdf = SimpleDateFormat(pattern)
        return try {
            sdf.parse(text)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun getCurrentHour(): Int {
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Returns 0 to 23 in the default time zone.
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Any formatting exception, such as an invalid pattern, yields an empty string instead of
     * propagating.
     */
    fun formatMillis(millis: Long, pattern: String): String {
        return try {
            SimpleDateFormat(pattern).format(millis)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Parses with inputFormat and re-formats with outFormat, so "2020-01-05" read as yyyy-MM-dd
     * and written as dd/MM/yyyy gives "05/01/2020". Any failure returns "".
     */
    fun convertDateFormat(strDate: String, inputFormat: String, outFormat: String): String {
        return try {
            val calendar = GregorianCalendar()
            val inputDateFormat = SimpleDateFormat(inputFormat)
            val date = inputDateFormat.parse(strDate)
            calendar.time = date!!
            val outputDateFormat = SimpleDateFormat(outFormat)
            outputDateFormat.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun parseTimestamp(date: String, pattern: String): Long {
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match, and that case maps to 0.
        return SimpleDateFormat(pattern).parse(date, ParsePosition(0))?.time ?: 0
    }

    fun formatTime(time: Long, formatType: String): String {
        val sdf = SimpleDateFormat(formatType)
        return sdf.format(time)
    }

    /**
     * 将秒数拆分为天、小时、分钟、秒
     *
     * @param time
     * @return int[]
     */
    fun splitToDhms(time: Long): IntArray {
        // The input is in seconds. For example, 90061 becomes [1, 1, 1, 1]: 1 day, 1 hour, 1
        // minute and 1 second.
        val diff = IntArray(4)
        val days = time / (60 * 60 * 24L)
        val hours = time % (60 * 60 * 24L) / (60 * 60L)
        val minutes = time % (60 * 60L) / 60L
        val seconds = time % 60L
        diff[0] = days.toInt()
        diff[1] = hours.toInt()
        diff[2] = minutes.toInt()
        diff[3] = seconds.toInt()
        return diff
    }

    /**
     * 判断给定日期是否早于当前系统日期days天
     *
     * @param dateline
     * @param days
     * @return
     */
    fun isBeyondDays(dateline: Long, days: Int): Boolean {
        // A zero timestamp counts as beyond any number of days.
        if (dateline == 0L) {
            return true
        }
        val now = Calendar.getInstance()
        val calgiven = Calendar.getInstance()
        calgiven.timeInMillis = dateline
        val nowyear = now[Calendar.YEAR]
        val givenyear = calgiven[Calendar.YEAR]
        // Across a year boundary the calendar days between both dates are counted, so Dec 31
        // compared with Jan 1 gives 1.
        if (nowyear != givenyear) {
            val nowDay = GregorianCalendar(nowyear, now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH]).timeInMillis
            val givenDay = GregorianCalendar(givenyear, calgiven[Calendar.MONTH], calgiven[Calendar.DAY_OF_MONTH]).timeInMillis
            // Both values are local midnights, and rounding absorbs the one-hour difference when a
            // daylight-saving change falls between them.
            return Math.round((nowDay - givenDay) / 86_400_000.0) >= days
        }
        // Within one year the day-of-year numbers are subtracted, so day 40 against day 33 with
        // days = 7 is true. A future date gives a negative difference.
        return nowyear == givenyear && now[Calendar.DAY_OF_YEAR] - calgiven[Calendar.DAY_OF_YEAR] >= days
    }

    /**
     * 判断是否是当天
     *
     * @param dateline
     * @return
     */
    fun isToday(dateline: Long): Boolean {
        // A zero timestamp is never today.
        if (dateline == 0L) {
            return false
        }
        val now = Calendar.getInstance()
        val calgiven = Calendar.getInstance()
        calgiven.timeInMillis = dateline
        val nowyear = now[Calendar.YEAR]
        val givenyear = calgiven[Calendar.YEAR]
        return nowyear == givenyear && now[Calendar.DAY_OF_YEAR] == calgiven[Calendar.DAY_OF_YEAR]
    }

    /**
     * 判断给定的"yyyy-MM-dd"日期字符串是否是当天
     *
     * @param str
     * @return
     */
    @Throws(ParseException::class)
    fun isToday(str: String?): Boolean {
        val now = Date(System.currentTimeMillis())
        val c = Calendar.getInstance()
        c.time = now
        val cal = Calendar.getInstance()
        // The string must be in yyyy-MM-dd form; a ParseException propagates to the caller, as the
        // @Throws declares.
        cal.time = SimpleDateFormat("yyyy-MM-dd").parse(str)
        return cal[Calendar.YEAR] == c[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] - c[Calendar.DAY_OF_YEAR] == 0
    }

    fun currentTimeSeconds(): Long {
        // Integer division truncates to whole seconds.
        return System.currentTimeMillis() / 1000
    }
}
