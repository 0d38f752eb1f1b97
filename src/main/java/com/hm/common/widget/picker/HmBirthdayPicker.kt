/*
 * Shows a full-height modal bottom sheet with three wheels for the calendar type, the month and
 * the day, and returns the choice through onConfirm. The three selected indices are remembered
 * state, seeded from the calendar, month and day arguments. The wheels write these indices and the
 * confirm button reads them. The day is only checked against the month on confirm, where it is
 * clamped and sent back both as numbers and as an MMDD string. The caller owns visibility:
 * onDismiss and onConfirm must set visible to false to hide the sheet.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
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
import unnamed.WheelColumn

/**
 * HM HmBirthdayPicker 生日选择器
 * 特性：
 * 1、滚轮效果
 * 2、公/农历，月，日
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HmBirthdayPicker(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (calendar: Int, date: String, month: Int, day: Int) -> Unit,
    calendar: Int = 0,
    month: Int = 1,
    day: Int = 1
) {
    // Returning before any remember call drops the selected indices whenever the sheet is hidden,
    // so each reopening starts again from the arguments.
    if (!visible) return

    val calendars = remember { listOf("公历", "农历") }
    val months = (1..12).map { "${it}月" }
    // All 31 days are always offered whatever the month; invalid combinations are corrected only
    // when confirming.
    val days = (1..31).map { "${it}日" }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The calendar argument is used as the wheel index directly, so 0 selects 公历 and 1 selects 农历.
    var calendarIndex by remember { mutableIntStateOf(calendar) }
    // The month and day arguments are 1-based while wheel indices are 0-based, so month 3 becomes
    // index 2.
    var monthIndex by remember { mutableIntStateOf(month - 1) }
    var dayIndex by remember { mutableIntStateOf(day - 1) }

    // The container is transparent and has no drag handle so that the rounded Column below forms
    // the visible sheet. Back press does not dismiss it; a tap outside, a swipe down or the close
    // icon calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            // The wheel area is a fixed 30% of the screen height; on an 800dp screen it is 240dp.
            val sheetHeight = screenHeight * 0.3f
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = "生日",
                    modifier = Modifier.align(Alignment.Center),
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
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            VerticalSpacer()
            Box(modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .height(sheetHeight)
            ) {
                // Each of the three wheels has weight 1f, so they split the width equally.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // 5 visible rows, 48 per row
                    WheelColumn(
                        modifier = Modifier.weight(1f),
                        items = calendars,
                        selectedIndex = calendarIndex,
                        5,
                        48,
                        onItemSelected = { calendarIndex = it },
                    )

                    WheelColumn(
                        modifier = Modifier.weight(1f),
                        items = months,
                        selectedIndex = monthIndex,
                        5,
                        48,
                        onItemSelected = { monthIndex = it }
                    )

                    WheelColumn(
                        modifier = Modifier.weight(1f),
                        items = days,
                        selectedIndex = dayIndex,
                        5,
                        48,
                        onItemSelected = { dayIndex = it }
                    )
                }
            }
            VerticalSpacer()
            // Worked example: Gregorian, month index 1 with day index 30 gives maxDay 29, so
            // onConfirm receives 0, "0229", 2 and 29. With the lunar calendar and day 31 it gets
            // 30 instead. Indices outside 0..11 fall back to 31.
            HmButton(
                text = "确定",
                onClick = {
                    // The day is limited to the longest the chosen month can be in the chosen calendar.
                    val maxDay = if (calendarIndex == 1) 30 else listOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31).getOrElse(monthIndex) { 31 }
                    val confirmedDay = minOf(dayIndex + 1, maxDay)
                    onConfirm(
                        calendarIndex,
                        "${(monthIndex + 1).toString().padStart(2, '0')}${confirmedDay.toString().padStart(2, '0')}",
                        monthIndex + 1,
                        confirmedDay
                    )},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                shape = ButtonShape.SQUARE
            )
            // This leaves a small gap under the button at the bottom edge of the sheet.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Draws a full-width 8dp strip in the background colour, which shows as a divider against the
 * sheet's surface colour.
 */
@Composable
private fun VerticalSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MaterialTheme.colorScheme.background)
    )
}
