/*
 * Shows the original product name from the form data as read-only text, wrapped to at most two
 * lines.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectFormData

@Composable
internal fun OriginalProductNameText(data: CloudChangeProjectFormData) {
    // The fixed 36 dp height keeps the row the same size whether the name takes one line or two.
    HmText(
        data.originalProductName,
        modifier = Modifier.height(36.dp),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        maxLines = 2,
    )
}
