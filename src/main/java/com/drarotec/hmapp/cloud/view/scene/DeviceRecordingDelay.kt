/*
 * Suspends for five seconds when isStopFlagSet reports the stop flag as set, then clears that flag
 * and asks the view model to refresh device status; otherwise it returns at once.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import kotlinx.coroutines.delay

/**
 * 设备录音停止后延迟刷新设备状态。
 */
internal suspend fun deviceRecordingDelay(
    model: CloudSceneBadgeViewModel,
    state: MutableState<Boolean>,
) {
    if (CloudSceneBadgeActivity.isStopFlagSet(state)) {
        // The stop flag stays set for the whole 5000 ms wait and is cleared only afterwards, just
        // before the refresh.
        delay(5000)
        CloudSceneBadgeActivity.setStopFlag(state, false)
        model.refreshDeviceStatus()
    }
}
