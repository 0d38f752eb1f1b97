/*
 * Shows a bottom-sheet picker for a start and an end date and reports the chosen range through
 * onConfirm. The two dates are kept as six remembered ints, seeded from startDate and endDate, and
 * selectedIndex decides which triple the single DateWheelPicker shows and writes to. Tapping the
 * start or end card switches selectedIndex, and each wheel change writes into the chosen triple,
 * which also redraws that card's label. The confirm button checks that start is not after end by
 * calendar day, then passes both triples and zero-padded yyyy-MM-dd strings to onConfirm;
 * otherwise it only logs. The close button calls onDismiss, and the sheet stays until the caller
 * passes visible = false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.text.HmText
import unnamed.LogUtil
import java.util.Calendar
import java.util.Date

/**
 * Month and day values passed to onConfirm are 1-based (January is 1), and the strings repeat the
 * same values as yyyy-MM-dd. The onTextChange parameter is not read in this body.
 */
@Composable
fun HmDateRangePicker(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (
        startYear: Int, startMonth: Int, startDay: Int, startDate: String,
        endYear: Int, endMonth: Int, endDay: Int, endDate: String
    ) -> Unit,
    startDate: Date = Date(),
    endDate: Date = Date(),
    title: String = "选择日期",
    onTextChange: (String) -> Unit = {}
) {
    // Returning early drops all remembered state below. The next time visible is true, the six
    // date fields are seeded again from startDate and endDate, and editing starts on the start
    // date.
    if (!visible) return

    // The sheet state refuses any move to Hidden, so dragging cannot hide the sheet, and skipping
    // the partial state makes it open fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val scope = rememberCoroutineScope()

    // 开始日期状态
    var startYear by remember {
        // startDate is read only when this state is first created, so a different startDate passed
        // while the sheet stays visible does not change the shown value.
        val cal = Calendar.getInstance().apply { time = startDate }
        mutableIntStateOf(cal.get(Calendar.YEAR))
    }
    var startMonth by remember {
        val cal = Calendar.getInstance().apply { time = startDate }
        // Calendar.MONTH is 0-based, so adding 1 stores a human month: March gives 2 and is stored
        // as 3. Every later Calendar.set call subtracts 1 again.
        mutableIntStateOf(cal.get(Calendar.MONTH) + 1)
    }
    var startDay by remember {
        val cal = Calendar.getInstance().apply { time = startDate }
        mutableIntStateOf(cal.get(Calendar.DAY_OF_MONTH))
    }

    // 结束日期状态
    var endYear by remember {
        val cal = Calendar.getInstance().apply { time = endDate }
        mutableIntStateOf(cal.get(Calendar.YEAR))
    }
    var endMonth by remember {
        val cal = Calendar.getInstance().apply { time = endDate }
        mutableIntStateOf(cal.get(Calendar.MONTH) + 1)
    }
    var endDay by remember {
        val cal = Calendar.getInstance().apply { time = endDate }
        mutableIntStateOf(cal.get(Calendar.DAY_OF_MONTH))
    }

    // 默认编辑开始时间（0=开始时间，1=结束时间）
    var selectedIndex by remember { mutableIntStateOf(0) }

    // 比较两个日期的大小
    fun isStartBeforeOrEqualEnd(): Boolean {
        // Calendar.set(year, month, day) keeps the hour, minute and second of the current time, so
        // those fields are zeroed on both sides. Only the day then decides the comparison.
        val startCal = Calendar.getInstance().apply {
            set(startYear, startMonth - 1, startDay) // 月份从0开始，所以需要减1
            // 将时间部分清零，只比较日期
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val endCal = Calendar.getInstance().apply {
            set(endYear, endMonth - 1, endDay) // 月份从0开始，所以需要减1
            // 将时间部分清零，只比较日期
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Equal days count as valid. For example, a start and end of 2024-03-05 both give the same
        // midnight millis, so the result is true and a one-day range can be confirmed.
        return startCal.timeInMillis <= endCal.timeInMillis
    }

    // 计算当前选中的日期
    fun currentSelectedDate(): Date {
        // Builds the Date the wheel should show for whichever side is being edited. The time of
        // day is left as the current time because only year, month and day are set.
        val cal = Calendar.getInstance()
        // Index 0 means the start date and any other value means the end date. The same test is
        // used in the wheel callback, so reading and writing always target the same triple.
        if (selectedIndex == 0) {
            // 编辑开始时间
            cal.set(startYear, startMonth - 1, startDay)
        } else {
            // 编辑结束时间
            cal.set(endYear, endMonth - 1, endDay)
        }
        // This runs on every recomposition of the wheel area, so after selectedIndex changes, the
        // wheel gets the other triple as its selectedDate.
        return cal.time
    }

    // Back press is disabled, the drag handle is hidden, and the container is transparent, so the
    // inner Column supplies the rounded surface background itself.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.Transparent,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        ),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 屏幕高度的30%
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp * 0.3f

                // 顶部标题区域
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Center alignment inside the full-width Box keeps the title centred
                    // regardless of the close button placed at the end.
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                    // Tapping here only calls onDismiss, and the sheet stays until the caller sets
                    // visible to false.
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.align(Alignment.CenterEnd),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "关闭",
                            tint = Color.Transparent
                        )
                    }
                }

                // A full-width 8dp band in the background colour visually separates the title from
                // the date cards.
                VerticalSpacer()

                // 选择器：显示开始时间和结束时间
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // 开始时间
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { selectedIndex = 0 }
                            .background(
                                if (selectedIndex == 0) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                                else MaterialTheme.colorScheme.background,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both cards take weight 1f, so they split the row evenly, and the
                        // selected one gets a 10% primary tint.
                        HmText(
                            text = "开始时间",
                            textAlign = TextAlign.Center,
                        )
                        // padStart turns a month of 3 into "03", so 2024, 3, 5 is shown as
                        // 2024-03-05, matching the string sent on confirm.
                        HmText(
                            text = "$startYear-${startMonth.toString().padStart(2, '0')}-${
                                startDay.toString().padStart(2, '0')
                            }",
                            textAlign = TextAlign.Center,
                        )
                    }

                    // 结束时间
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { selectedIndex = 1 }
                            .background(
                                if (selectedIndex == 1) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                                else MaterialTheme.colorScheme.background,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        HmText(
                            text = "结束时间",
                            textAlign = TextAlign.Center,
                        )
                        HmText(
                            text = "$endYear-${endMonth.toString().padStart(2, '0')}-${
                                endDay.toString().padStart(2, '0')
                            }",
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // The wheel box height is 30% of the screen height in dp, for example 240dp on an
                // 800dp-tall screen.
                VerticalSpacer()
                // 日期选择器区域
                Box(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .height(screenHeight), // 动态高度
                    contentAlignment = Alignment.TopStart
                ) {
                    // The wheel is limited to 2000-01-01 through 2099-12-31. The months are
                    // written as 1 - 1 and 12 - 1 to show the 0-based Calendar month.
                    val minDate = Calendar.getInstance().apply { set(2000, 1 - 1, 1) }.time
                    val maxDate = Calendar.getInstance().apply { set(2099, 12 - 1, 31) }.time
                    // The callback's month is stored without adjustment, so the wheel is expected
                    // to report 1-based months like the rest of this state.
                    DateWheelPicker(
                        selectedDate = currentSelectedDate(),
                        minDate = minDate,
                        maxDate = maxDate,
                        onDateSelected = { year, month, day ->
                            // 根据当前选中的时间类型更新相应的值
                            if (selectedIndex == 0) {
                                // Writing these state fields recomposes the start card label and,
                                // through currentSelectedDate, the wheel's selectedDate.
                                startYear = year
                                startMonth = month
                                startDay = day
                            } else {
                                // Wheel changes while the end card is selected never touch the
                                // start fields, so the two dates are edited independently.
                                endYear = year
                                endMonth = month
                                endDay = day
                            }
                        }
                    )
                }

                // 间距控制
                VerticalSpacer()

                // 底部按钮
                HmButton(
                    "确定",
                    onClick = {
                        if (isStartBeforeOrEqualEnd()) {
                            // The strings are built from the same fields just validated, so their
                            // values always match the ints passed beside them.
                            val startDateStr =
                                "${startYear}-${startMonth.toString().padStart(2, '0')}-${
                                    startDay.toString().padStart(2, '0')
                                }"
                            val endDateStr =
                                "${endYear}-${endMonth.toString().padStart(2, '0')}-${
                                    endDay.toString().padStart(2, '0')
                                }"
                            // Confirming does not close the sheet here, because visibility stays
                            // under the caller's control through the visible parameter.
                            onConfirm(
                                startYear, startMonth, startDay, startDateStr,
                                endYear, endMonth, endDay, endDateStr
                            )
                        } else {
                            // 如果时间逻辑有误，不触发确认
                            LogUtil.log("开始日期不能大于结束日期，请重新选择")
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    shape = ButtonShape.SQUARE
                )
                // The bottom gap sits inside the clipped surface Column, so it takes the surface
                // colour rather than the transparent container.
                Spacer(Modifier.height(8.dp))
            }
        }
    )
}

/**
 * Draws a full-width 8dp strip in the theme background colour, used as a divider between the
 * picker's sections.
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
