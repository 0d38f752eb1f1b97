/*
 * Builds a bottom-sheet date picker in Compose with three wheels for year, month and day, limited
 * by optional minimum and maximum dates, plus plain helpers that compare dates and count the days
 * in a month. HmDatePicker owns the sheet and the last year, month and day reported to it.
 * DateWheelPicker owns three zero-based indices and reports every change upward through
 * onDateSelected. Each index is an offset from the first selectable value of its wheel. That first
 * value is the minimum's month or day only in the minimum's year or month, and 1 otherwise, so the
 * real date is rebuilt as start plus index.
 */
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import unnamed.YearMonthDay

/**
 * 比较两个日期，返回正数表示date1 > date2，负数表示date1 < date2
 */
fun compareDates(date1: YearMonthDay, date2: YearMonthDay): Int {
    // Fields are compared in the order year, month, day, and only the sign of the result matters;
    // for example, (2024,3,1) against (2024,5,1) returns the month comparison, which is negative.
    return when {
        date1.year != date2.year -> date1.year.compareTo(date2.year)
        date1.month != date2.month -> date1.month.compareTo(date2.month)
        else -> date1.day.compareTo(date2.day)
    }
}

/**
 * 获取指定年月的天数
 */
fun getDaysInMonth(year: Int, month: Int): Int {
    // The month is converted to Calendar's zero-based form, and the day is set to 1 so that a
    // current day such as the 31st cannot roll a shorter month forward before the maximum is read;
    // for example, year 2024 and month 2 give 29.
    val calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, 1)
    }
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

@SuppressLint("DefaultLocale")
@Composable
fun DateWheelPicker(
    selectedDate: Date?,
    minDate: Date?,
    maxDate: Date?,
    onDateSelected: (year: Int, month: Int, day: Int) -> Unit
) {
    // 默认时间范围
    val defaultMinDate = YearMonthDay(1900, 1, 1)
    // These bounds are used when minDate or maxDate is null.
    val defaultMaxDate = YearMonthDay(2100, 12, 31)

    val minDateValue = minDate?.let { toDateValue(it) } ?: defaultMinDate
    val maxDateValue = maxDate?.let { toDateValue(it) } ?: defaultMaxDate

    // 初始选中日期，限制在最小与最大时间之间
    val calendar = Calendar.getInstance().apply { selectedDate?.let { time = it } }
    // When selectedDate is null the calendar keeps the current time; the result is clamped into
    // the range, so with a minimum of 2023-03-15 a selection of 2023-01-10 becomes 2023-03-15.
    val initialDate = toDateValue(calendar.time).let {
        when {
            compareDates(it, minDateValue) < 0 -> minDateValue
            compareDates(it, maxDateValue) > 0 -> maxDateValue
            else -> it
        }
    }

    // There is one label per year, both ends included, so a list position equals the year minus
    // the minimum year.
    val years = (minDateValue.year..maxDateValue.year).map { "${it}年" }

    // 内部保存三个选中索引（这些用于驱动列表与联级）
    val yearIndex = remember {
        // remember has no keys, so the initial indices are computed only on first composition;
        // later changes to selectedDate, minDate or maxDate do not reset them.
        mutableIntStateOf(
            (initialDate.year - minDateValue.year).coerceIn(0, years.size - 1)
        )
    }
    val monthIndex = remember {
        // With a minimum of 2023-03-15 and an initial date of 2023-05-20, the start month is 3 and
        // the index is 2.
        mutableIntStateOf(
            initialDate.month - startMonth(minDateValue, initialDate.year)
        )
    }
    val dayIndex = remember {
        // Continuing that example, May 2023 starts at day 1, so the index is 19; an initial date
        // of 2023-03-20 would start at day 15 and give 5.
        mutableIntStateOf(
            initialDate.day - startDay(minDateValue, initialDate.year, initialDate.month)
        )
    }

    // 实际年份值 = minDateValue.year + yearIndex
    val selectedYear = minDateValue.year + yearIndex.intValue

    // 计算当前月份的实际值，考虑最小时间限制
    val selectedMonth = startMonth(minDateValue, selectedYear) + monthIndex.intValue

    // 计算日期范围，考虑最小时间限制
    val daysInMonth = remember(selectedYear, selectedMonth) { getDaysInMonth(selectedYear, selectedMonth) }
    val startDay = startDay(minDateValue, selectedYear, selectedMonth)
    // The maximum's day caps the list only in the maximum's own year and month; with a maximum of
    // 2025-06-10, June 2025 offers days up to 10 and every other month runs to its full length.
    val endDay = if (selectedYear == maxDateValue.year && selectedMonth == maxDateValue.month)
        maxDateValue.day
    else
        daysInMonth

    // Days are zero-padded, such as "05日", and position i shows day startDay + i.
    val daysForSelectedMonth = (startDay..endDay).map {
        "${"%02d".format(it)}日"
    }

    // 确保日索引在有效范围内（内部索引从0开始，但显示值从startDay开始）
    LaunchedEffect(startDay, endDay) {
        // This runs after composition, so until then the day wheel shows the clamped index through
        // its own coerceIn; moving from March at index 30 (day 31) to April with endDay 30 sets
        // the index to 29.
        val dayIndexValue = dayIndex.intValue
        dayIndex.intValue = dayIndexValue.coerceIn(0, endDay - startDay)
    }

    // 当年份变化时，确保月份索引不超过该年可选的最大月份
    LaunchedEffect(yearIndex.intValue) {
        // With a maximum of 2025-06-10, moving to 2025 while December is selected (index 11, start
        // 1) gives 12 > 6, so the index becomes 5, which is June.
        val year = minDateValue.year + yearIndex.intValue
        val newStartMonth = startMonth(minDateValue, year)
        val newEndMonth = if (year == maxDateValue.year) {
            maxDateValue.month
        } else {
            12
        }

        if (monthIndex.intValue + newStartMonth > newEndMonth) {
            monthIndex.intValue = newEndMonth - newStartMonth
        }
    }

    // 选中索引变化时回调实际的年月日
    LaunchedEffect(yearIndex.intValue, monthIndex.intValue, dayIndex.intValue, startDay) {
        // This also fires on first composition and reports the clamped initial date; startDay is a
        // key because the same index means a different day when the start shifts.
        val finalYear = minDateValue.year + yearIndex.intValue
        val finalMonth = startMonth(minDateValue, finalYear) + monthIndex.intValue
        val finalDay = startDay + dayIndex.intValue

        onDateSelected(finalYear, finalMonth, finalDay)
    }

    // The year wheel's handler keeps the same calendar month across a year change: it reads the
    // month under the old year before writing yearIndex, then converts it to the new year's
    // offset, floored at 0. With a minimum of 2023-03-15, May 2024 (index 4) becomes index 2 in
    // 2023, while January gives -2 and so 0, which is March.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Year wheel - 显示从minDateValue.year到maxDateValue.year的所有年份
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = years,
            selectedIndex = yearIndex.intValue,
            visibleItems = 5,
            itemHeightDp = 50,
            onItemSelected = {
                val month = startMonth(minDateValue, minDateValue.year + yearIndex.intValue) + monthIndex.intValue
                yearIndex.intValue = it
                monthIndex.intValue = (month - startMonth(minDateValue, minDateValue.year + it)).coerceAtLeast(0)
            }
        )

        // Month wheel - 显示选中年份下可用的月份（考虑最小和最大时间限制）
        val monthsList = remember(yearIndex.intValue) {
            // The list is rebuilt only when the year index changes; with a minimum of 2023-03-15,
            // the year 2023 lists 03月 to 12月.
            val year = minDateValue.year + yearIndex.intValue
            val monthStartMonth = if (year == minDateValue.year) minDateValue.month else 1
            val monthEndMonth = if (year == maxDateValue.year) maxDateValue.month else 12
            (monthStartMonth..monthEndMonth).map { "${"%02d".format(it)}月" }
        }

        // coerceIn covers the frame between a year change and the effect that clamps monthIndex.
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = monthsList,
            selectedIndex = monthIndex.intValue.coerceIn(0, monthsList.size - 1),
            visibleItems = 5,
            itemHeightDp = 50,
            onItemSelected = { monthIndex.intValue = it }
        )

        // Day wheel - 显示选中月份下可用的日期（考虑最小时间限制）
        WheelColumn(
            modifier = Modifier.weight(1f),
            items = daysForSelectedMonth,
            selectedIndex = dayIndex.intValue.coerceIn(0, daysForSelectedMonth.size - 1),
            visibleItems = 5,
            itemHeightDp = 50,
            onItemSelected = { dayIndex.intValue = it }
        )
    }
}

/**
 * The parameter receives the minimum date, and its month is returned only in its own year.
 */
private fun startMonth(max: YearMonthDay, selectedYear: Int) =
    if (selectedYear == max.year) max.month else 1

/**
 * The minimum's day is returned only in the minimum's exact year and month.
 */
private fun startDay(max: YearMonthDay, selectedYear: Int, selectedMonth: Int) =
    if (selectedYear == max.year && selectedMonth == max.month) max.day else 1

fun toDateValue(date: Date): YearMonthDay {
    // Calendar months are zero-based, hence the +1 below; the fields follow the default time zone
    // of Calendar.getInstance.
    val calendar = Calendar.getInstance().apply { time = date }
    return YearMonthDay(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HmDatePicker(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Int, Int, Int, String) -> Unit,
    selectedDate: Date? = Date(),
    minDate: Date? = null,
    maxDate: Date? = null,
    title: String = "选择日期",
) {
    // While the sheet is hidden nothing is composed, so the remembered values are dropped and
    // reopening seeds them again from selectedDate.
    if (!visible) return
    // confirmValueChange refuses the Hidden state and back press does not dismiss, so closing
    // relies on onDismiss and the caller clearing visible.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()
    // The held values are seeded unclamped from selectedDate or the current time; the picker's
    // first report replaces them with the clamped date.
    val calendar = Calendar.getInstance().apply {
        time = selectedDate ?: Date()
    }
    var selectedYear by remember { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    var selectedMonth by remember { mutableIntStateOf(calendar.get(Calendar.MONTH) + 1) }
    var selectedDay by remember { mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }

    // The container is transparent with no drag handle; the Column below clips and paints the
    // surface so that the rounded top corners show.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The wheel box takes 30% of the screen height in dp; for example, 800 gives 240 dp.
            val dialogMaxHeight = LocalConfiguration.current.screenHeightDp * 0.3f
            // 顶部栏：标题居中，关闭按钮居右
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭弹窗",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            VerticalSpacer()

            Box(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .height(dialogMaxHeight.dp)
            ) {
                // The callback writes into the held values that the confirm button reads.
                DateWheelPicker(
                    selectedDate = selectedDate,
                    minDate = minDate,
                    maxDate = maxDate
                ) { y, m, d ->
                    selectedYear = y
                    selectedMonth = m
                    selectedDay = d

                }
            }

            // The confirm button below sends the held values and a zero-padded string, so 2024, 3
            // and 5 give "2024-03-05"; it does not hide the sheet itself.
            VerticalSpacer()

            // 确定按钮
            HmButton(
                text = "确定",
                onClick = {
                    val formattedStr =
                        "${selectedYear}-${
                            selectedMonth.toString().padStart(2, '0')
                        }-${selectedDay.toString().padStart(2, '0')}"
                    onConfirm.invoke(
                        selectedYear,
                        selectedMonth,
                        selectedDay,
                        formattedStr
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = ButtonShape.SQUARE

            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun VerticalSpacer() {
    // An 8 dp band in the theme background colour separates the header, the wheels and the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(color = MaterialTheme.colorScheme.background)
    )
}
