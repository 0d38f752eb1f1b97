package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable

/**
 * The status is always shown with enabled set to false.
 */
@Composable
internal fun DeviceStatusItem(text: String, primaryColor: Long, secondaryColor: Long) {
    DeviceStatus(text = text, primaryColor = primaryColor, secondaryColor = secondaryColor, enabled = false)
}
