/*
 * Static helpers that convert between date text, Date, Calendar and epoch values, mostly with the
 * yyyy-MM-dd pattern. No SimpleDateFormat or Calendar is kept between calls. Date arithmetic uses
 * the default time zone, except in chineseWeekdayDate, which fixes GMT+8. Unparsable text is
 * handled per method: some print the stack trace and return null, zero or the current time, while
 * quarterStart and minusDays throw IllegalArgumentException.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Parses the date at local midnight, adds day whole 24-hour periods and prints the date part,
     * so ("2024-03-01", 2) gives "2024-03-03". A negative day moves backward.
     */
    public static String plusDays(String dateStr, int day) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Casting day to long first makes the whole millisecond product long arithmetic, so large
        // day counts do not overflow int.
        Date currentDate = new Date(date.getTime() + (long) day * 24 * 60 * 60
                * 1000); // 时间戳+天数换算成毫秒数
        df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(currentDate);
    }

    public static String currentTime() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        return df.format(new Date());
    }

    /**
     * Returns null when the text cannot be parsed. DateFormat.parse(String) ignores trailing text,
     * and one-digit months and days are accepted, so "2024-3-5 10:00" gives 5 March 2024 at
     * midnight.
     */
    public static Date parseDate(String sDate) {
        Date date = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            date = df.parse(sDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatMillis(long millis, String format) {
        Date date = new Date(millis);
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Counts whole months from date forward to date2. In the same year it takes the difference of
     * the month fields. Across years it adds the months left in date's year, date2's month number
     * and 12 for each full year between. For 2023-11-15 to 2024-02-10 that is (12-11)+2+0 = 3.
     */
    public static long monthsBetween(Date date, Date date2) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTime(date);
        calendar2.setTime(date2);
        int year = calendar.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        long month;
        if (year == year2) {
            month = Math.abs(calendar.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH));
        } else {
            month = (long) ((12 - (calendar.get(Calendar.MONTH) + 1)) + (calendar2.get(Calendar.MONTH) + 1)) + (12
                    * ((long) Math.abs(year2 - year
                    - 1)));
        }
        // When date2's day of month is below date's, the last month is incomplete, so one is taken
        // off; the example above ends at 2.
        return calendar2.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH) ? month - 1 : month;
    }

    /**
     * The month goes straight into the 0-based Calendar.MONTH field. The code steps to the day
     * before day 1, then back to day 1, so a 1-based month gives that month's first day: (2024, 2)
     * goes 2024-03-01, 2024-02-29, 2024-02-01.
     */
    public static String firstDayOfMonth(int year, int month) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return df.format(cal.getTime());
    }

    /**
     * Keeps the day before day 1 of Calendar month month, so a 1-based month gives its last day.
     * (2024, 2) gives "2024-02-29". (2024, 12) rolls into January 2025 and back to "2024-12-31".
     */
    public static String lastDayOfMonth(int year, int month) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date currentMonthday = cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        return df.format(currentMonthday);
    }

    public static String minutesFromNow(int minutes) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = System.currentTimeMillis() + minutes * 60 * 1000;
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Returns epoch seconds in the default time zone, with the milliseconds cut off by integer
     * division, or 0 when the text cannot be parsed.
     */
    public static long parseSeconds(String stringDateTime) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sdf.parse(stringDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long seconds = d != null ? d.getTime() : 0L;
        return seconds / 1000;
    }

    public static String firstDayOfCurrentMonth() {
        DateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar localCalendar = Calendar.getInstance();
        // Adding zero months leaves the date unchanged.
        localCalendar.add(Calendar.MONTH, 0);
        localCalendar.set(Calendar.DAY_OF_MONTH, 1);
        return localDateFormat.format(localCalendar.getTime());
    }

    public static String lastDayOfCurrentMonth() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar localCalendar = Calendar.getInstance();
        // The actual maximum is 28 to 31 depending on the current month.
        localCalendar.set(Calendar.DAY_OF_MONTH, localCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return df.format(localCalendar.getTime());
    }

    public static String today() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static String nowDateTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Prints today's date in GMT+8 with Chinese year, month and day markers, no zero padding, and
     * then the weekday.
     */
    public static String chineseWeekdayDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, so March is 2 and prints as 3.
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        String dayOfWeek = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK 1 is Sunday and maps to 天; 2 to 7 map Monday to Saturday onto 一 through 六.
        if ("1".equals(dayOfWeek)) {
            dayOfWeek = "天";
        } else if ("2".equals(dayOfWeek)) {
            dayOfWeek = "一";
        } else if ("3".equals(dayOfWeek)) {
            dayOfWeek = "二";
        } else if ("4".equals(dayOfWeek)) {
            dayOfWeek = "三";
        } else if ("5".equals(dayOfWeek)) {
            dayOfWeek = "四";
        } else if ("6".equals(dayOfWeek)) {
            dayOfWeek = "五";
        } else if ("7".equals(dayOfWeek)) {
            dayOfWeek = "六";
        }
        return year + "年" + month + "月" + day + "日" + "  星期" + dayOfWeek;
    }

    /**
     * Returns true only when the first date is strictly later; the same day gives false.
     */
    public static boolean isAfter(String strDate1, String strDate2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df.parse(strDate1);
            date2 = df.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime() > date2.getTime();
    }

    /**
     * Starts from the current date and time, so a parse failure returns that value instead of
     * null.
     */
    public static Date parseDateOrNow(String sDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = df.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Months are 0-based, so quarters start at 0, 3, 6 and 9, and subtracting month % 3 lands on
     * the start. "2024-05-20" has month 4 and mod 1, so it goes to 3 (April), and day 1 gives
     * "2024-04-01".
     */
    public static String quarterStart(String strDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(strDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mod = cal.get(Calendar.MONTH) % 3;
        int month = cal.get(Calendar.MONTH);
        if (mod != 0)
            month -= mod;
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.setTime(cal.getTime());
        return df.format(cal.getTime());
    }

    /**
     * Formats a count of seconds as a zero-padded clock, after % 86400 drops whole days. The hour
     * part appears only from 3600 up: 125 gives "02:05", 3725 gives "01:02:05", and 90000 wraps to
     * "01:00:00".
     */
    public static String formatClock(long num) {
        long sec = (num % 86400L) % 3600L % 60L;
        long min = (num % 86400L) % 3600L / 60L;
        long hour1 = (num % 86400L) / 3600L;
        String sec_str = "" + sec;
        String min_str = "" + min;
        String hour_str = "" + hour1;
        if (hour1 <= 9L)
            hour_str = "0" + hour1;
        if (min <= 9L)
            min_str = "0" + min;
        if (sec <= 9L)
            sec_str = "0" + sec;
        if (num < 3600L)
            return min_str + ":" + sec_str;
        else
            return hour_str + ":" + min_str + ":" + sec_str;

    }

    /**
     * From one day up it returns an unpadded "d:h:m:s", so 90061 gives "1:1:1:1". Below a day it
     * uses Chinese unit characters and turns only a zero part into "00": 3725 gives 1小时2分5秒 and 60
     * gives 00小时1分00秒.
     */
    public static String formatDurationChinese(long num) {

        long day = num / 86400L;
        long sec = (num % 86400L) % 3600L % 60L;
        long min = (num % 86400L) % 3600L / 60L;
        long hour1 = (num % 86400L) / 3600L;
        String sec_str = "" + sec;
        String min_str = "" + min;
        String hour_str = "" + hour1;
        if (0 < day)
            return day + ":" + hour1 + ":" + min + ":" + sec;
        if (hour1 == 0)
            hour_str = "00";
        if (min == 0)
            min_str = "00";
        if (sec == 0)
            sec_str = "00";
        return hour_str + "小时" + min_str + "分" + sec_str + "秒";
    }

    /**
     * Turns "20240305143000" into "2024-03-05 14:30:00"; unparsable text yields the current time
     * instead.
     */
    public static String compactToDateTime(String dateTime) {
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        try {
            date = formater.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
    }

    /**
     * Works like plusDays but subtracts, and throws IllegalArgumentException on unparsable text.
     */
    public static String minusDays(String dateStr, int day) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        Date currentDate = new Date(date.getTime() - (long) day * 24 * 60 * 60
                * 1000); // 时间戳-天数换算成毫秒数
        df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(currentDate);
    }

    public static int compareDates(Date date1, Date date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // 1: date2 早于 date1；2: 相等；3: date2 晚于 date1；0: 无法比较
        int flag = 0;
        try {
            // Compares exact millisecond instants, not calendar days. A null argument makes
            // getTime throw, and the empty catch turns that into 0.
            if (date2.getTime() < date1.getTime()) {
                flag = 1;
            } else if (date2.getTime() == date1.getTime()) {
                flag = 2;
            } else if (date2.getTime() > date1.getTime()) {
                flag = 3;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    public static String formatTimestamp(Long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    /** "yyyy-MM" of this month. */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** "yyyy-MM" of last month. */
    public static String lastMonth() {
        Calendar cal = Calendar.getInstance();
        // Moves to day 1 and then back one month. The add carries across years, so any day in
        // January 2024 gives "2023-12".
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM").format(cal.getTime());
    }

    public static String firstDayOfLastMonth() {
        return lastMonth() + "-01";
    }

    public static String lastDayOfLastMonth() {
        // Day 1 of this month minus one day is the last day of the previous month, so any date in
        // March 2024 gives "2024-02-29".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** The first day of the month of a "yyyy-MM-dd" date. */
    public static String monthStartOf(String date) {
        // Keeps the "yyyy-MM-" prefix, so the input must be zero-padded; text shorter than 8
        // characters throws StringIndexOutOfBoundsException.
        return date.substring(0, 8) + "01";
    }

    /** month is 1-based: (2024, 2) gives "2024-02-29". */
    public static String lastDayOfMonthOf(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear() wipes the fields set from the current time, so no leftover time or day affects
        // the result; getActualMaximum then gives 28 to 31 for that month.
        cal.clear();
        cal.set(year, month - 1, 1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** January 1st of the year of a "yyyy-MM-dd" date. */
    public static String yearStart(String date) {
        return date.substring(0, 4) + "-01-01";
    }

    /** The last day of the current quarter. */
    public static String quarterEnd() {
        Calendar cal = Calendar.getInstance();
        // month / 3 * 3 is the quarter's first 0-based month and +2 its last; the +1 makes it
        // 1-based for lastDayOfMonthOf. May (4) goes to 5 and then 6, which is June 30.
        int month = cal.get(Calendar.MONTH) / 3 * 3 + 2;
        return lastDayOfMonthOf(cal.get(Calendar.YEAR), month + 1);
    }

    /** A date or date-time text as its "yyyy-MM-dd" part. */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        // Text longer than 10 characters is cut to its first 10, so "2024-03-05 14:30:00" gives
        // "2024-03-05".
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    public static String formatDate(Date date, String format) {
        return format(date, format);
    }

    public static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** null when text does not match format. */
    public static Date parse(String text, String format) {
        // Any exception gives null, including one from an invalid pattern.
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDateTime(long millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Whether date1 is the same day as date2 or later (both yyyy-MM-dd, months and days may be one digit). */
    public static boolean isNotEarlierThan(String date1, String date2) {
        // Unparsable input gives false because parseDate returns null; equal dates give true
        // because before is false for them.
        Date d1 = parseDate(date1);
        Date d2 = parseDate(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        return !d1.before(d2);
    }
}
