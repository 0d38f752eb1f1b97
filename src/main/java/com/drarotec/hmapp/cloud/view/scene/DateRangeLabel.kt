/*
 * Composable that shows one line: the prefix 咨询日期 (consultation date), then the model's start and
 * end dates joined by a hyphen.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

@Composable
internal fun DateRangeLabel(model: CloudBindCustomerViewModel) {
    // The text is 13sp with 6dp padding.
    HmText(text = "咨询日期 ${model.startDate} - ${model.endDate}", modifier = Modifier.padding(6.dp), fontSize = 13.sp)
}
