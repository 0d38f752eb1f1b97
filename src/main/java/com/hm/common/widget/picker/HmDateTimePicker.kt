/*
 * Shows a bottom sheet with five wheels for year, month, day, hour and minute, bounded by optional
 * inclusive min and max dates. HmDateTimePicker hosts the sheet and mirrors the current selection
 * in its own state. DateTimeWheelPicker holds a single DateTimeValue, rebuilds each wheel's
 * options from the range helpers, and reports every change upward through a LaunchedEffect. Every
 * wheel change passes through clampDateTime, which fixes fields from year down to minute so each
 * stays within the range allowed by the fields above it. The confirm button formats the mirrored
 * values and passes them to onConfirm.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import java.util.Calendar
import java.util.Date
import unnamed.WheelColumn

/**
 * 底部日期时间选择器 Sheet
 * @param show 是否显示
 * @param onDismiss 关闭回调
 * @param onConfirm 确认回调（返回年月日时分和格式化字符串）
 * @param date 获取默认时间
 * @param minDate 最小时间（包含）
 * @param maxDate 最大时间（包含）
 * @param title 标题
 */
@Composable
fun HmDateTimePicker(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (year: Int, month: Int, day: Int, hour: Int, minute: Int, formatted: String) -> Unit,
    date: Date=Date(),
    minDate: Date?=null,
    maxDate: Date?=null,
    title: String = "选择日期时间"
) {
    // Returning early drops the sheet and all state remembered below, so each time show turns true
    // again the wheels start from date once more.
    if (!show) return
    // Vetoing the Hidden value stops the sheet from being swiped or tapped away. Back press is
    // also disabled below, so in practice the sheet closes through the close icon, which calls
    // onDismiss for the caller to set show to false.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // This Calendar is rebuilt on every recomposition, but the remember blocks below read it only
    // on first composition. A later change to date does not move the stored fields while the sheet
    // stays shown.
    var calendar = Calendar.getInstance()
    calendar.time = date

    val year = remember { mutableStateOf(calendar.get(Calendar.YEAR)) }
    // Calendar.MONTH is zero-based; adding 1 gives the 1..12 month used everywhere else in this
    // code.
    val month = remember { mutableStateOf(calendar.get(Calendar.MONTH)+1) }
    val day = remember { mutableStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }
    val hour = remember { mutableStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    val minute = remember { mutableStateOf(calendar.get(Calendar.MINUTE)) }

    ModalBottomSheet(
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        // The wheel area takes 30% of the screen height; on an 800dp-tall screen that is 240dp.
        val sheetHeight = (LocalConfiguration.current.screenHeightDp.dp) * 0.3f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // The title is centered across the full width while the close icon is pinned to the
            // end, so the title stays centered regardless of the icon.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurface
                )
                IconButton(onDismiss, Modifier.align(Alignment.CenterEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }

            }
            DateTimeSpacer()
            Box(
                Modifier
                    .padding(vertical = 10.dp)
                    .height(sheetHeight)
            ) {
                // The picker's LaunchedEffect fires on first composition with the clamped start
                // value. This overwrites the unclamped fields read from date above before the user
                // touches any wheel.
                DateTimeWheelPicker(date,minDate,maxDate) { y, m, d, h, min ->
                    year.value = y
                    month.value = m
                    day.value = d
                    hour.value = h
                    minute.value = min
                }
            }
            DateTimeSpacer()
            // The click only reports the value and does not close the sheet; closing is left to
            // the caller. Each part is zero-padded to two digits, so month 3, day 5, hour 9 and
            // minute 7 appear as 03-05 09:07 after the year.
            HmButton(
                text = "确定",
                onClick = {
                    val mm = month.value.toString().padStart(2, '0')
                    val dd = day.value.toString().padStart(2, '0')
                    val hh = hour.value.toString().padStart(2, '0')
                    val min = minute.value.toString().padStart(2, '0')
                    onConfirm(year.value, month.value, day.value, hour.value, minute.value, "${year.value}-${mm}-${dd} ${hh}:${min}")
                },
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                shape = ButtonShape.SQUARE
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}



/**
 * 分隔线
 */
@Composable
private fun DateTimeSpacer() {
    // Draws a full-width 8dp band in the background color to separate the header, wheels and
    // button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}

/**
 * 日期时间滚轮选择器
 * @param initialDate 初始时间（默认当前时间）
 * @param minDate 最小时间（默认1900.1.1）
 * @param maxDate 最大时间（默认2100.12.31）
 * @param onDateTimeSelected 选择回调（年月日时分）
 */
@SuppressLint("DefaultLocale")
@Composable
private fun DateTimeWheelPicker(
    initialDate: Date?,
    minDate: Date?,
    maxDate: Date?,
    onDateTimeSelected: (year: Int, month: Int, day: Int, hour: Int, minute: Int) -> Unit
) {
    // 最小时间 默认1900.1.1 0:0
    val min = minDate?.let { toDateTimeValue(it) } ?: DateTimeValue(year = 1900, month = 1, day = 1, hour = 0, minute = 0)
    // 最大时间 默认2100.12.31 23:59
    val max = maxDate?.let { toDateTimeValue(it) } ?: DateTimeValue(year = 2100, month = 12, day = 31, hour = 23, minute = 59)
    // Every year between the bounds is offered; only months, days, hours and minutes shrink at the
    // boundary years.
    val yearRange = IntRange(min.year, max.year)
    val initial = Calendar.getInstance().also { initialDate?.let { d -> it.time = d } }

    // Pins a start value outside the bounds to the nearest bound. The clampDateTime call that
    // follows then makes every field consistent with the ranges.
    val initialDateTime = toDateTimeValue(initial.time).let { v ->
        when {
            compareDateTime(v, min) < 0 -> min
            compareDateTime(v, max) > 0 -> max
            else -> v
        }
    }

    // remember has no key, so later changes to the bounds or initialDate while composed do not
    // reset the selection.
    val dateTimeState = remember { mutableStateOf(clampDateTime(yearRange, min, max, initialDateTime)) }
    val value by dateTimeState

    // Runs whenever the held value changes, including on first composition, keeping the caller's
    // copy in step with the wheels.
    LaunchedEffect(value) {
        onDateTimeSelected(value.year, value.month, value.day, value.hour, value.minute)
    }

    // Month, day, hour and minute labels are cached with remember keyed on the fields that decide
    // their range. The year labels are rebuilt on every recomposition.
    val yearOptions = yearRange.map { "${it}年" }
    val monthRange = getMonthRange(min, max, value.year)
    val monthOptions = remember(value.year) {
        monthRange.map { m -> String.format("%02d", m) + "月" }
    }
    val dayRange = getDayRange(min, max, value.year, value.month)
    val dayOptions = remember(value.year, value.month) {
        dayRange.map { d -> String.format("%02d", d) + "日" }
    }
    val hourRange = getHourRange(min, max, value.year, value.month, value.day)
    val hourOptions = remember(value.year, value.month, value.day) {
        hourRange.map { h -> String.format("%02d", h) + "时" }
    }
    val minuteRange = getMinuteRange(min, max, value.year, value.month, value.day, value.hour)
    val minuteOptions = remember(value.year, value.month, value.day, value.hour) {
        minuteRange.map { it -> String.format("%02d", it) + "分" }
    }

    // Every wheel's selected index is its value minus its range start; with a minute range of
    // 30..59 and minute 45, the index is 15. Every callback copies the held value with one field
    // changed and clamps it, so a change can pull lower fields back into range.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ---- 年 ----
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = yearOptions,
            selectedIndex = (value.year - yearRange.first).coerceIn(0, yearOptions.size - 1),
            visibleItems = 5,
            itemHeightDp = 50
        ) { index ->
            val newYear = yearRange.first + index
            // Moving from the max year's last allowed month to an earlier year keeps the month,
            // since months 1..12 are then open. Moving onto the max year pulls a later month down
            // to max.month.
            dateTimeState.value = clampDateTime(yearRange, min, max, value.copy(year = newYear))
        }

        // ---- 月 ----
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = monthOptions,
            selectedIndex = (value.month - monthRange.first).coerceIn(0, monthOptions.size - 1),
            visibleItems = 5,
            itemHeightDp = 50
        ) { index ->
            val newMonth = monthRange.first + index
            // Changing month can shorten the day range; day 31 moved to a 30-day month is clamped
            // to 30 by clampDateTime.
            dateTimeState.value = clampDateTime(yearRange, min, max, value.copy(month = newMonth))
        }

        // ---- 日 ----
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = dayOptions,
            selectedIndex = (value.day - dayRange.first).coerceIn(0, dayOptions.size - 1),
            visibleItems = 5,
            itemHeightDp = 50
        ) { index ->
            val newDay = dayRange.first + index
            dateTimeState.value = clampDateTime(yearRange, min, max, value.copy(day = newDay))
        }

        // ---- 时 ----
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = hourOptions,
            selectedIndex = (value.hour - hourRange.first).coerceIn(0, hourOptions.size - 1),
            visibleItems = 5,
            itemHeightDp = 50
        ) { index ->
            val newHour = hourRange.first + index
            dateTimeState.value = clampDateTime(yearRange, min, max, value.copy(hour = newHour))
        }

        // ---- 分 ----
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = minuteOptions,
            selectedIndex = (value.minute - minuteRange.first).coerceIn(0, minuteOptions.size - 1),
            visibleItems = 5,
            itemHeightDp = 50
        ) { index ->
            val newMinute = minuteRange.first + index
            dateTimeState.value = clampDateTime(yearRange, min, max, value.copy(minute = newMinute))
        }

    }
}

/**
 * 将 Java Date 转为 DateTimeValue
 */
private fun toDateTimeValue(date: Date): DateTimeValue {
    // Reads the fields in the default Calendar's time zone, the same way HmDateTimePicker reads
    // its start date.
    val cal = Calendar.getInstance().apply { time = date }
    return DateTimeValue(
        year = cal.get(Calendar.YEAR),
        month = cal.get(Calendar.MONTH) + 1,
        day = cal.get(Calendar.DAY_OF_MONTH),
        hour = cal.get(Calendar.HOUR_OF_DAY),
        minute = cal.get(Calendar.MINUTE)
    )
}

/**
 * 夹紧日期时间到合法范围
 */
private fun clampDateTime(
    yearRange: IntRange, min: DateTimeValue, max: DateTimeValue, value: DateTimeValue
): DateTimeValue {
    // Fields are fixed from the top down because each lower range depends on the already-clamped
    // higher fields. For example, with min.month 5 and the year equal to min.year, a month of 2
    // becomes 5, and the day is then checked against month 5.
    val year = value.year.coerceIn(yearRange.first, yearRange.last)
    val monthRange = getMonthRange(min, max, year)
    val month = value.month.coerceIn(monthRange.first, monthRange.last)
    val dayRange = getDayRange(min, max, year, month)
    val day = value.day.coerceIn(dayRange.first, dayRange.last)
    val hourRange = getHourRange(min, max, year, month, day)
    val hour = value.hour.coerceIn(hourRange.first, hourRange.last)
    val minuteRange = getMinuteRange(min, max, year, month, day, hour)
    val minute = value.minute.coerceIn(minuteRange.first, minuteRange.last)
    return DateTimeValue(year, month, day, hour, minute)
}

/**
 * 获取月份范围
 */
private fun getMonthRange(min: DateTimeValue, max: DateTimeValue, year: Int): IntRange {
    // Only the bound years restrict months; with a single-year range both ends apply, such as
    // min.month 5 and max.month 8 giving 5..8.
    val first = if (year == min.year) min.month else 1
    val last  = if (year == max.year) max.month else 12
    return first..last
}

/**
 * 获取天的范围
 */
private fun getDayRange(min: DateTimeValue, max: DateTimeValue, year: Int, month: Int): IntRange {
    val first = if (year == min.year && month == min.month) min.day else 1
    // Outside the max bound's own month, the last day is the month length from getDaysInMonth, so
    // leap years and 30-day months are covered.
    val last  = if (year == max.year && month == max.month) max.day else getDaysInMonth(year, month)
    return first..last
}

/**
 * 获取小时范围
 */
private fun getHourRange(min: DateTimeValue, max: DateTimeValue, year: Int, month: Int, day: Int): IntRange {
    // Hours are restricted only on the exact calendar day of a bound; on any other day all of
    // 0..23 are open.
    val first = if (isMinDate(min, year, month, day)) min.hour else 0
    val last = if (isMaxDate(max, year, month, day)) max.hour else 23
    return first..last
}

/**
 * 获取分钟范围
 */
private fun getMinuteRange(min: DateTimeValue, max: DateTimeValue, year: Int, month: Int, day: Int, hour: Int): IntRange {
    // Minutes are restricted only in the bound's exact hour of its exact day; for example, min
    // 14:30 gives 30..59 in hour 14 and 0..59 in hour 15.
    val minuteStart = if (isMinDate(min, year, month, day) && hour == min.hour) min.minute else 0
    val minuteEnd = if (isMaxDate(max, year, month, day) && hour == max.hour) max.minute else 59
    return minuteStart..minuteEnd
}

/**
 * True when the given day is the same calendar day as the lower bound, ignoring hour and minute.
 */
private fun isMinDate(min: DateTimeValue, year: Int, month: Int, day: Int) =
    year == min.year && month == min.month && day == min.day

/**
 * True when the given day is the same calendar day as the upper bound, ignoring hour and minute.
 */
private fun isMaxDate(max: DateTimeValue, year: Int, month: Int, day: Int) =
    year == max.year && month == max.month && day == max.day

/** 比较两个 DateTimeValue */
private fun compareDateTime(a: DateTimeValue, b: DateTimeValue): Int {
    // Compares field by field from year to minute, and the first differing field decides the sign.
    // For example, 10:05 against 09:59 on the same day differs first in hour and returns a
    // positive number.
    return when {
        a.year != b.year -> a.year.compareTo(b.year)
        a.month != b.month -> a.month.compareTo(b.month)
        a.day != b.day -> a.day.compareTo(b.day)
        a.hour != b.hour -> a.hour.compareTo(b.hour)
        else -> a.minute.compareTo(b.minute)
    }
}
