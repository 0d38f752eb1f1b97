/*
 * Draws the heading row for the customer's later appointments. The title text sits beside a
 * rounded badge that shows how many records getLatelyAppoints() returns. The only state this
 * composable reads is that list size, read each time it composes. The badge uses the theme's
 * primary colour with white 10sp text, and 12dp of horizontal padding keeps short counts from
 * looking cramped.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 最近预约记录标题及数量。
 */
class LatelyAppointContent(
    private val model: CloudAddAppointViewModel,
) {
    @Composable
    operator fun invoke(
    ) {
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The title reads "the customer already has later appointment records".
            HmText("客户后续已有预约记录", fontSize = 14.sp, fontWeight = FontWeight(600))
            Box(
                Modifier.background(
                    MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(10.dp)
                ).padding(horizontal = 12.dp), contentAlignment = Alignment.Center
            ) {
                // An empty list shows "0" rather than hiding the badge.
                HmText(model.getLatelyAppoints().size.toString(), fontSize = 10.sp, color = Color.White)
            }
        }
    }
}
