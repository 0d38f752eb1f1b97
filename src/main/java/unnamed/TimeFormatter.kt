package unnamed

/** Durations and dates as the recording and customer screens show them. */
object TimeFormatter {
    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    fun formatSeconds(seconds: Long): String = DateFormatUtil.formatRecordTime(seconds)

    /** Seconds as "HH:mm:ss". */
    fun formatHms(seconds: Long): String {
        val s = maxOf(0L, seconds)
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    fun formatDate(dateTime: String?): String = DateFormatUtil.formatDate(dateTime)
}
