package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 面诊记录项复用的设备状态流程块。
 */
@Composable
internal fun RecordListItemDeviceStatus(
    text: String,
    textColor: Long,
    backgroundColor: Long,
) {
    // Always shown without the refresh icon. Only the text and colours vary per call.
    DeviceStatus(text = text, color = Color(textColor), backgroundColor = Color(backgroundColor), showRefresh = false)
}
