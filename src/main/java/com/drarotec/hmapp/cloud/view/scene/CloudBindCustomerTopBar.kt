/*
 * Shows the shared title bar for binding a customer; pressing back finishes the hosting activity.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.view.common.CloudAppTitle

@Composable
fun CloudBindCustomerTopBar(activity: CloudBindCustomerActivity) {
    CloudAppTitle(
        title = "绑定客户", onBack = { activity.finish() },
    )
}
