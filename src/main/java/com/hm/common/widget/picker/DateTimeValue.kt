package com.hm.common.widget.picker

/** A date and time of the date-time wheels; month 1 to 12, hour 0 to 23. */
data class DateTimeValue(val year: Int, val month: Int, val day: Int, val hour: Int, val minute: Int)
