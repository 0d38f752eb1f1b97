package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable

/**
 * 面诊记录项复用的设备状态流程块。
 */
@Composable
internal fun RecordListItemDeviceStatus(
    text: String,
    textColor: Long,
    backgroundColor: Long,
) {
    // Always passes enabled = false. Only the text and colours vary per call.
    DeviceStatus(text = text, textColor = textColor, backgroundColor = backgroundColor, enabled = false)
}
