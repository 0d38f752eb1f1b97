/*
 * Converts dates between strings, Date objects and epoch milliseconds with SimpleDateFormat
 * patterns, shifts times between UTC and the default time zone, and maps a month/day string to a
 * zodiac sign name. The string overloads of format parse and then re-render, catching any
 * exception and returning null. local2utc and date2Long feed the Date returned by format(String,
 * String) into a Calendar. Formatters are created inside each call, so none is shared between
 * calls.
 */
package com.tortanex.sdk.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

object DateUtil {

    const val YMDHMS = "yyyy-MM-dd HH:mm:ss"

    const val MMDD = "yyyy年MM月dd日"

    const val MD = "M/d"

    const val YMDHM = "yyyy-MM-dd HH:mm"

    const val YMD = "yyyy-MM-dd"

    const val YMD_HM = "yyyy/MM/dd HH:mm"

    const val YMD_D = "yyyy/MM/dd"

    /**
     * 格式
     */
    fun format(date: Date, pattern: String): String {
        // The new formatter uses the default locale and time zone, so the same Date can render
        // differently on devices set to different zones.
        return SimpleDateFormat(pattern).format(date)
    }

    /**
     * 格式
     *
     * @param mills long类型的时间
     */
    fun format(mills: Long, pattern: String = YMDHMS): String {
        return format(Date(mills), pattern)
    }

    /**
     * 日期转换
     */
    fun format(dateString: String, inPattern: String, outPattern: String): String? {
        try {
            val c = GregorianCalendar()
            val df = SimpleDateFormat(inPattern)
            // A parse failure or an invalid pattern throws here, and the catch below turns it into
            // a null result.
            c.setTime(df.parse(dateString))
            val out = SimpleDateFormat(outPattern)
            return out.format(c.getTime())
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

    }

    /**
     * 日期格式化专用
     */
    fun format(strings: String, pattern: String): Date? {
        try {
            // Parsing uses the default zone, so "2020-01-01" with YMD gives local midnight; text
            // that does not match falls through to the null return.
            return SimpleDateFormat(pattern).parse(strings)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }



    /**
     * @param dateString //待转换日期字符串
     * @param inPattern  //待转换字符串日期格式
     * @param outPattern //时区转换后的日期格式
     * @return UT时区转换到本地时区日期
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun utc2Local(dateString: String, inPattern: String, outPattern: String): String? {
        try {
            val df = SimpleDateFormat(inPattern)
            // The input text is read as UTC wall-clock time, so the parsed Date is the true
            // instant.
            df.timeZone = TimeZone.getTimeZone("UTC")
            val date = df.parse(dateString)

            val mdf = SimpleDateFormat(outPattern)
            // Rendering the same instant in the default zone yields local time: with UTC+8, 02:00
            // in comes out as 10:00.
            mdf.timeZone = TimeZone.getDefault()
            return mdf.format(date.time)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }

    /**
     * UTC时间转换为当地时间
     *
     * @param millisLong      //待转换毫秒数日期
     * @param inAndOutPattern //日期格式
     * @return UT时区转换到本地时区日期
     */
    fun utc2Local(millisLong: Long, inAndOutPattern: String): String? {
        // millisLong is an absolute instant, so rendering it in the default zone gives local time.
        // With UTC+8, a value of 02:00 UTC comes out as 10:00.
        return format(millisLong, inAndOutPattern)
    }

    /**
     * 当地时间转换为UTC时间
     *
     * @param dateString //待转换日期字符串
     * @param inPattern  //待转换时间格式
     * @param outPattern  //转换后时间格式
     * @return 本地时区转换到UTC时区日期
     */
    fun local2utc(dateString: String, inPattern: String, outPattern: String): String {
        val c = Calendar.getInstance()
        c.time = format(dateString, inPattern)
        // Sums the standard and daylight offsets for this date, e.g. 28,800,000 ms in UTC+8 with
        // no daylight saving.
        val millis = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)

        // Subtracting the offset moves local 10:00 back to 02:00, the UTC wall-clock time.
        c.add(Calendar.MILLISECOND, -millis)
        c[c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY)] =
                c.get(Calendar.MINUTE)

        return format(c.time, outPattern)
    }

    /**
     * 日期转换毫秒
     * @param dateStr 输入日期
     * @param inPattern 输入格式
     */
    fun date2Long(
            dateStr: String, inPattern: String = YMD
    ): Long {
        val c = Calendar.getInstance()
        c.time = format(dateStr, inPattern)
        // The result is epoch milliseconds for the parsed local time.
        return c.timeInMillis
    }


    /**
     * 获取时区偏移量（小时）
     */
    fun getTimeZoneRawOffset(): Int {
        val tz = TimeZone.getDefault()
        // rawOffset ignores daylight saving, and integer division truncates: UTC+5:30 (19,800,000
        // ms) gives 5.
        return TimeZone.getTimeZone(tz.getID()).rawOffset / (60 * 60 * 1000)
    }

    /**
     * 获取星座 格式M/d
     */
    fun getZodiacSign(birthDate: String): String{
        val yearMonthDay = birthDate.split("/").map { it.toInt() }
        // Packs month and day into one number, e.g. "3/21" gives 321. A non-numeric part throws
        // NumberFormatException, and fewer than two parts throws an index error.
        val monthDay = yearMonthDay[0] * 100 + yearMonthDay[1]
        if (monthDay in 321..419) {
            return "白羊座"
        }else if(monthDay in 420..520){
            return "金牛座"
        }else if(monthDay in 521..620){
            return "双子座"
        }else if(monthDay in 621..722){
            return "巨蟹座"
        }else if(monthDay in 723..822){
            return "狮子座"
        }else if(monthDay in 823..922){
            return "处女座"
        }else if(monthDay in 923..1022){
            return "天秤座"
        }else if(monthDay in 1023..1121){
            return "天蝎座"
        }else if(monthDay in 1122..1221){
            return "射手座"
        }else if(monthDay in 1222..1231 || monthDay in 101..119){
            return "摩羯座"
        }else if(monthDay in 120..218){
            return "水瓶座"
        }else if(monthDay in 219..320){
            return "双鱼座"
        }
        // Only values outside every range reach this, e.g. "13/5" gives 1305 and an empty result.
        return ""
    }
}
