/*
 * Shows a customer's deposit, coupon and points views behind a row of pill-shaped tabs, or a
 * notice to enable the permission when access is not granted. The selected tab index is remembered
 * state. Tapping a tab writes it, which recomposes the tab styling and the content below, where a
 * when block picks one view for the same customer id.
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

/**
 * 客户权益
 * 包括：定金、消费券、积分
 */
@Composable
fun CloudUserEquityScreen(customerId: String, hasPermission: Boolean = false) {
    if (hasPermission) {
        // The index starts at 0, so the deposit view shows first. Because this state lives only
        // inside the permission branch, it resets to 0 whenever that branch leaves composition.
        var selectedTab by remember { mutableIntStateOf(0) }
        val tabItem = listOf(
            "定金",
            "消费券",
            "积分",
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyRow {
                items(tabItem.size) {
                    // The clip comes before clickable and background, so both the tap ripple and
                    // the surface-coloured highlight stay inside the rounded pill.
                    HmText(
                        text = tabItem[it],
                        modifier = Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .clickable { selectedTab = it }
                            .background(
                                color = if (selectedTab == it) MaterialTheme.colorScheme.surface else Color.Transparent,
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = if (selectedTab == it) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary
                    )
                }
            }

            // Any index other than 0, 1 or 2 renders nothing, so the order of the tab labels must
            // match these branches.
            when (selectedTab) {
                0 -> CloudDepositView(customerId = customerId)

                1 -> CloudCouponView(customerId = customerId)

                2 -> CloudIntegrateView(ctmId = customerId)
            }
        }
    } else {
        EmptyViewScreen(text = "请前往院内角色中开启权限")
    }
}
