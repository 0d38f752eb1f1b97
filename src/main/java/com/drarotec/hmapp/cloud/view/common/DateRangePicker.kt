/*
 * Shows a tappable row with a calendar icon and the current start and end labels, and opens an
 * HmDateRangePicker when it is tapped. DateRangePicker wraps the private DatePicker in a
 * surface-coloured column and passes its arguments and callback straight through. DatePicker keeps
 * the picker's visibility and the shown labels in remembered state. It also turns the incoming
 * strings into Date values for the picker. On confirm it hides the picker, updates both labels and
 * forwards the two strings to the caller.
 */
package com.drarotec.hmapp.cloud.view.common

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.common.widget.picker.HmDateRangePicker
import com.hm.common.widget.text.HmText
import java.util.Calendar
import java.util.Date
import unnamed.DateFormatUtil

@Composable
fun DateRangePicker(
    startDate: String?,
    endDate: String?,
    onConfirm: (String, String) -> Unit
) {
    // Remembered but never read
    val dateList = remember { mutableStateOf(emptyList<Any>()) }
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        DatePicker(
            startDate = startDate,
            endDate = endDate,
            onConfirm = onConfirm
        )
    }
}


/**
 * 日期选择器组件
 * 用于选择时间范围
 */
@Composable
private fun DatePicker(
    startDate: String?,
    endDate: String?,
    onConfirm: (String, String) -> Unit
) {
    // 状态管理
    var isExpanded by remember { mutableStateOf(false) }
    // remember has no keys, so these labels keep the first values passed in until a confirm
    // replaces them; a null label shows the placeholder text.
    var startTime by remember { mutableStateOf(startDate) }
    var endTime by remember { mutableStateOf(endDate) }

    // A null or empty string, or one DateFormatUtil.parseDate turns into null, falls back to the
    // current time, so the picker always gets a Date; the !! cannot throw because
    // TextUtils.isEmpty returns true for null.
    val startDateTime: Date = if (TextUtils.isEmpty(startDate)) {
        Calendar.getInstance().time
    } else {
        DateFormatUtil.parseDate(startDate!!) ?: run {
            Calendar.getInstance().time
        }
    }
    // Same rule for the end: with both arguments null, the picker opens with start and end both
    // set to now.
    val endDateTime: Date = if (TextUtils.isEmpty(endDate)) {
        Calendar.getInstance().time
    } else {
        DateFormatUtil.parseDate(endDate!!) ?: run {
            Calendar.getInstance().time
        }
    }
    // 点击显示日期范围选择器
    HmDateRangePicker(
        startDate = startDateTime,
        endDate = endDateTime,
        visible = isExpanded,
        onDismiss = {
            isExpanded = false
        },
        onConfirm = { startYear, startMonth, startDay, startStr, endYear, endMonth, endDay, endStr ->
            // 选择结果
            isExpanded = false
            startTime = startStr
            endTime = endStr
            onConfirm(startStr, endStr)
        }
    )
    // The clickable sits after the outer 12dp padding, so that margin does not respond to taps,
    // while the background and inner 8dp padding do.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .clickable {
                // This only flips the state; HmDateRangePicker reads it as visible on the next
                // recomposition.
                isExpanded = true
            }
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = "日期",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSecondary
        )
        // 日期标签
        HmText(
            text = startTime ?: "请选择",
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
        // The two weighted labels split the width left after the icon and this dash equally, so
        // the dash stays centred between them.
        HmText(text = "-")
        HmText(
            text = endTime ?: "请选择",
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
    }
}
