package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Pair;

/**
 * Date and duration text of the cloud and light screens. Server date-times come as
 * "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-ddTHH:mm:ss"; missing or unreadable values give "".
 */
public class DateFormatUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The "yyyy-MM-dd" part. */
    public static String formatDate(String dateTime) {
        if (dateTime == null || dateTime.length() < 10) {
            return dateTime == null ? "" : dateTime;
        }
        return dateTime.substring(0, 10);
    }

    public static String format(String dateTime) {
        return formatDate(dateTime);
    }

    public static String parseDay(String dateTime) {
        return formatDate(dateTime);
    }

    /** The "HH:mm" part of a date-time, or of a bare "HH:mm[:ss]" time. */
    public static String formatTime(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return "";
        }
        String time = dateTime.length() > 10 ? dateTime.substring(11) : dateTime;
        return time.length() >= 5 ? time.substring(0, 5) : time;
    }

    /** "yyyy-MM-dd HH:mm" of a server date-time. */
    public static String formatDateTime(String dateTime) {
        if (dateTime == null || dateTime.length() < 16) {
            return dateTime == null ? "" : dateTime;
        }
        return dateTime.substring(0, 10) + " " + dateTime.substring(11, 16);
    }

    /** A "yyyy-MM-dd..." text as a Date, or null. */
    public static Date parseDate(String date) {
        if (date == null || date.length() < 8) {
            return null;
        }
        return DateUtils.parse(date.length() > 10 ? date.substring(0, 10) : date, DATE);
    }

    public static Date parse(String date) {
        return parseDate(date);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, or 0. */
    public static long parseDateTime(String dateTime) {
        Date date = dateTime == null ? null : DateUtils.parse(dateTime.replace('T', ' '), DATE_TIME);
        return date == null ? 0L : date.getTime();
    }

    /** Whole years from birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(0, age);
    }

    /** The birthday of someone age years old today, on today's month and day. */
    public static Date birthDateFromAge(int age) {
        return birthDateFromAge(age, new Date());
    }

    /** The date age years before this year, keeping base's month and day. */
    public static Date birthDateFromAge(int age, Date base) {
        Calendar cal = Calendar.getInstance();
        if (base != null) {
            cal.setTime(base);
        }
        cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - age);
        return cal.getTime();
    }

    /** (month, day) of a "MM-dd" or "yyyy-MM-dd" birthday, or null. */
    public static Pair<Integer, Integer> parseBirthday(String birthday) {
        String[] parts = birthday.trim().split("-");
        try {
            int n = parts.length;
            if (n < 2) {
                return null;
            }
            return new Pair<>(Integer.parseInt(parts[n - 2].trim()), Integer.parseInt(parts[n - 1].trim().substring(0, Math.min(2, parts[n - 1].trim().length()))));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Length of an audio file in milliseconds, 0 when unreadable. */
    public static long getAudioDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0L : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Length of an audio file in whole seconds. */
    public static long audioDuration(File file) {
        return getAudioDuration(file) / 1000;
    }

    public static long getMediaDurationSec(File file) {
        return audioDuration(file);
    }

    /** The end time ("yyyy-MM-dd HH:mm:ss") of a recording that started at start and lasted seconds. */
    public static String endTime(String start, int seconds) {
        long begin = parseDateTime(start);
        if (begin == 0L) {
            return "";
        }
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(begin + seconds * 1000L));
    }

    /** Same as endTime, for a duration in milliseconds. */
    public static String calcAudioEnd(String start, int durationMs) {
        return endTime(start, durationMs / 1000);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String formatRecordTime(long seconds) {
        return DateUtils.formatClock(Math.max(0, seconds));
    }

    /** A recording's length in milliseconds as "mm:ss". */
    public static String formatAudioDuration(long millis) {
        return formatRecordTime(millis / 1000);
    }

    /** Seconds left as "x分钟" (or "x秒" under a minute). */
    public static String formatRemainingTime(long seconds) {
        return seconds >= 60 ? seconds / 60 + "分钟" : Math.max(0, seconds) + "秒";
    }
}
