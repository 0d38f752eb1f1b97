package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The status is always shown without its refresh icon.
 */
@Composable
internal fun DeviceStatusItem(text: String, primaryColor: Long, secondaryColor: Long) {
    DeviceStatus(text = text, color = Color(primaryColor), backgroundColor = Color(secondaryColor), showRefresh = false)
}
