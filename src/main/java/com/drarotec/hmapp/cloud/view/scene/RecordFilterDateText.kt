/*
 * Composable that shows the consultation date range label, built from the view model's start and
 * end dates, each passed through DateFormatUtil.formatDate.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import unnamed.DateFormatUtil

/**
 * 面诊记录筛选区日期文案。
 */
@Composable
internal fun RecordFilterDateText(
    model: CloudSceneBadgeViewModel,
) {
    // The label reads model.startDate and model.endDate on each composition and joins the two
    // formatted dates with a dash after the prefix.
    val text = "面诊日期 ${
        DateFormatUtil.formatDate(model.startDate)
    } - ${
        DateFormatUtil.formatDate(model.endDate)
    }"
    HmText(text = text, modifier = Modifier.padding(6.dp), fontSize = 13.sp)
}
