/*
 * Shows a customer's demand section, but only when hasPermission is true; otherwise it shows an
 * empty-state message instead. With permission, a row of pill-shaped tabs sets a remembered
 * selected index. Below the row, the view for that index is shown, and the customer and
 * ctmEmpcode1 values are passed through to it.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen

@Composable
fun CloudCtmDemandScreen(
    customerId: String,
    ctmEmpcode1Id: String?,
    ctmEmpcode1Name: String?,
    hasPermission: Boolean = false,
) {
    if (hasPermission) {
        // Starts at 0, so the first tab's view shows first. It is remembered only inside this
        // branch, so if hasPermission turns false and then true again, the selection resets to 0.
        var selectedIndex by remember {
            mutableIntStateOf(0)
        }

        // The order here must match the when branches below: index 0 shows
        // CloudPotentialDemandView and index 1 shows CloudSymptomView.
        val tabs = listOf(
            "需求列表",
            "皮肤症状"
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyRow {
                items(tabs.size) {
                    val title = tabs[it]
                    // The selected tab gets the surface fill and primary text, while the others
                    // stay transparent with onSecondary text.
                    val backgroundColor = if (selectedIndex == it) {
                        MaterialTheme.colorScheme.surface
                    } else {
                        Color.Transparent
                    }
                    val textColor = if (selectedIndex == it) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSecondary
                    }
                    // The clip comes before clickable and background so that the ripple and the
                    // fill both follow the rounded shape. The 99.dp radius is larger than half the
                    // tab's height, so the ends come out fully round.
                    HmText(
                        text = title,
                        modifier = Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .clickable { selectedIndex = it }
                            .background(backgroundColor)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = textColor,
                    )
                }
            }
            // Only 0 and 1 have content, and clicks only ever set an index taken from tabs.
            when (selectedIndex) {
                0 -> {
                    CloudPotentialDemandView(
                        ctmId = customerId,
                        ctmEmpcode1Id = ctmEmpcode1Id,
                        ctmEmpcode1Name = ctmEmpcode1Name,
                    )
                }

                1 -> {
                    CloudSymptomView(customerId)
                }
            }
        }
    } else {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}
