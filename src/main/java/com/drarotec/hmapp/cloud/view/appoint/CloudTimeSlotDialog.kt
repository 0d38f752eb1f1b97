/*
 * Shows a bottom sheet for picking an appointment time slot. When the sheet opens, it seeds the
 * view model with the given slot, employee, organization and date, then asks it to load slots. The
 * slots appear as cells in a three-column grid. A date chip in the header opens a date picker, and
 * a confirmed date goes to the view model through switchDate. Taps on a cell go to toggleSlot by
 * index, and each cell colors itself from its bean's canAppoint and selected flags. Save returns
 * the view model's selectedSlot.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.picker.HmDatePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudTimeSlotViewModel
import unnamed.DateFormatUtil
import java.util.Calendar
import java.util.Date

/**
 * Draws the header chip that shows viewModel.appointDate and opens a date picker. The picker
 * allows dates from the current moment up to a limit derived from dayCount.
 */
@Composable
fun DatePicker(
    viewModel: CloudTimeSlotViewModel,
    dayCount: String?,
) {
    // Remembered across recompositions, so the chip's tap can set it to true and both dismiss and
    // confirm can set it back to false.
    val pickerVisible = remember { mutableStateOf(false) }
    // 计算当前时间
    val now = Calendar.getInstance().getTime()
    // Starts at now and is replaced by the parsed appointDate when that string is non-empty. If
    // parsing returns null it falls back to now, which keeps the later !! from failing.
    var selectedDate: Date? = Calendar.getInstance().getTime()
    if (!TextUtils.isEmpty(viewModel.appointDate)) {
        selectedDate = DateFormatUtil.parse(viewModel.appointDate)
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance().getTime()
        }
    }
    // 可选的最晚日期
    val maxCalendar = Calendar.getInstance()
    // dayCount counts today as day one. For example, "7" adds 6 days, so the last selectable day
    // is six days after today. A null dayCount or "0" gives a ten-year limit instead. A
    // non-numeric string makes toInt throw.
    if (dayCount != null && "0" != dayCount) {
        maxCalendar.add(Calendar.DAY_OF_MONTH, dayCount.toInt() - 1)
    } else {
        maxCalendar.add(Calendar.YEAR, 10)
    }
    val maxTime = maxCalendar.getTime()
    // The picker's visibility comes from the remembered flag. On confirm, the first three callback
    // arguments are ignored: the picker is hidden first, then only the Date is handed to
    // switchDate.
    HmDatePicker(
        visible = pickerVisible.isPickerVisible(),
        onDismiss = { pickerVisible.setPickerVisible(false) },
        onConfirm = { _, _, _, date ->
            pickerVisible.setPickerVisible(false)
            viewModel.switchDate(date)
        },
        selectedDate = selectedDate!!,
        minDate = now,
        maxDate = maxTime,
    )
    // An outlined chip whose click only opens the picker. The date change itself happens in the
    // picker's confirm callback.
    Surface(
        onClick = { pickerVisible.setPickerVisible(true) },
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.surface,
        border =
            BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Shows the view model's appointDate string as it is, which is the same value parsed
            // above for the picker's initial selection.
            HmText(viewModel.appointDate)
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = "展开",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSecondary,
            )
        }
    }
}

/**
 * Reads the shared visibility flag.
 */
private fun MutableState<Boolean>.isPickerVisible(): Boolean {
    return this.value
}

/**
 * Writes the shared visibility flag, which recomposes readers of the MutableState.
 */
private fun MutableState<Boolean>.setPickerVisible(value: Boolean) {
    this.value = value
}

// —— UI —————————————————————————————————————————————————
@Composable
private fun SlotCell(
    bean: CloudSlotTimeBean,
    onClick: () -> Unit,
) {
    // Each color below depends on one of three states. Unavailable slots (canAppoint false) use
    // surfaceVariant or background tones whether or not they are selected. Available unselected
    // slots use light primary tints. Available selected slots use a stronger tint or solid
    // primary.
    val primary = MaterialTheme.colorScheme.primary
    val borderColor =
        if (bean.canAppoint) {
            if (bean.selected) primary else primary.copy(alpha = 0.1f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
    val timeBg =
        if (bean.canAppoint) {
            if (bean.selected) primary.copy(alpha = .20f) else primary.copy(alpha = 0.1f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        }
    val timeText = if (bean.canAppoint) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary
    // The badge text is white on the primary tints and a fixed grey when the slot cannot be
    // booked.
    val rightText = if (bean.canAppoint) Color.White else Color(0xFF959595)
    val rightBg =
        if (bean.canAppoint) {
            if (bean.selected) primary else primary.copy(alpha = .20f)
        } else {
            MaterialTheme.colorScheme.background
        }

    // The clip comes before background so the fill gets the rounded corners. clickable is applied
    // in every state, so a tap on an unavailable cell still reaches toggleSlot, which decides what
    // happens.
    Row(
        modifier =
            Modifier
                .padding(5.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(timeBg)
                .border(0.5.dp, borderColor, RoundedCornerShape(6.dp))
                .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the start-end range all width left over after the fixed 30dp badge.
        HmText(
            text = "${bean.startTime}-${bean.endTime}",
            modifier = Modifier.weight(1f).padding(start = 6.dp),
            fontSize = 12.sp,
            color = timeText,
        )
        // Only the end corners are rounded, so the badge fits flush inside the row's rounded
        // outline.
        Box(
            modifier =
                Modifier
                    .width(30.dp)
                    .height(40.dp)
                    .background(
                        rightBg,
                        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 6.dp, bottomEnd = 6.dp, bottomStart = 0.dp),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // A selected cell shows a check image in place of its count. An unselected one shows
            // timeSlotCount.
            if (bean.selected) {
                Image(
                    painter = painterResource(R.mipmap.ic_time_white_right),
                    contentDescription = "已选",
                    Modifier.size(15.dp),
                )
            } else {
                HmText(
                    text = bean.timeSlotCount.toString(),
                    fontSize = 12.sp,
                    color = rightText,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * 选择时段弹窗
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun TimeSelectDialog(
    visible: Boolean,
    employeeId: String?,
    organizeId: String?,
    bean: CloudSlotTimeBean?,
    onDismiss: () -> Unit,
    onConfirm: (CloudSlotTimeBean) -> Unit,
    dayCount: String?,
    appointDate: String? = null,
    model: CloudTimeSlotViewModel = remember { CloudTimeSlotViewModel() },
) {
    // While not visible nothing below is composed, including the loading effect. Each time the
    // sheet becomes visible, the effect is launched again.
    if (!visible) return
    // 底部 sheet
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
    // skipPartiallyExpanded opens the sheet fully. confirmValueChange refuses the Hidden state, so
    // a swipe down cannot hide it, and back press is switched off. That leaves the close button
    // and Save as the controls in this sheet that call onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        sheetMaxWidth = Dp.Unspecified,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        // Keyed on Unit, so this runs once each time the sheet enters composition.
        LaunchedEffect(Unit) {
            // Must come before getTimeSlotByEmp so the load uses this employee, organization,
            // default date and preselected slot rather than earlier values.
            model.initSlotEdit(
                slot = bean,
                empId = employeeId,
                defaultDate = appointDate,
                orgId = organizeId,
            )
            model.getTimeSlotByEmp()
        }
        // 选择区域的高度占屏幕30%—50%
        val configuration = LocalConfiguration.current
        // Example: a screen height of 800dp gives a grid area between 240dp and 400dp.
        val screenHeight = configuration.screenHeightDp.dp
        val minHeight = screenHeight * 0.30f
        val maxHeight = screenHeight * 0.50f

        // 最外层surface
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp), // 只要上方圆角
            color = MaterialTheme.colorScheme.surface,
        ) {
            // Header row on top, then the slot grid, then the Save button.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 选择时间、日期选择、关闭按钮
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    HmText(
                        text = "选择时间",
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500,
                    )
                    // The date chip shares this view model, so a date picked there changes the
                    // same model that supplies timeSlots.
                    DatePicker(model, dayCount)
                    // Calls onDismiss only; onConfirm is not called, so the selection is not
                    // passed back.
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = "关闭")
                    }
                }

                // 时段表占30%—50%的高度
                Column(
                    modifier =
                        Modifier.fillMaxWidth()
                            .weight(1f, fill = false)
                            .heightIn(minHeight, maxHeight)
                            .background(MaterialTheme.colorScheme.surface),
                ) {
                    // Its parent column uses weight(1f, fill = false) together with heightIn. The
                    // grid can be shorter than the space it is given, but it stays within the
                    // 30%–50% bounds and scrolls past the maximum.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(4.dp),
                    ) {
                        // The index is passed to toggleSlot, so it must match positions in
                        // model.timeSlots.
                        itemsIndexed(model.timeSlots) { idx, slot ->
                            SlotCell(
                                bean = slot,
                                onClick = { model.toggleSlot(idx) },
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface).padding(horizontal = 16.dp, vertical = 12.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Enabled only when selectedSlot has a non-empty startTime. On click the
                    // sheet's onDismiss runs before onConfirm, which receives model.selectedSlot.
                    HmButton(
                        "保存",
                        onClick = {
                            onDismiss()
                            onConfirm(model.selectedSlot)
                        },
                        shape = ButtonShape.SQUARE,
                        enabled = !TextUtils.isEmpty(model.selectedSlot.startTime),
                    )
                }
            }
        }
    }
}
