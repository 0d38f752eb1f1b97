/*
 * Renders an activity's name through HmText as a single line of 16sp text at weight 600.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean

internal class ActivityItemText(
    private val bean: CloudMarketingActivityBean
) {
    /**
     * invoke is composable, so it can only be called from inside a composition.
     */
    @Composable
    fun invoke() {
        HmText(
            text = bean.activityName,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            maxLines = 1,
        )
    }
}
