package unnamed

/** A calendar date of the date wheels; month 1 to 12. */
data class YearMonthDay(val year: Int, val month: Int, val day: Int)
