package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import kotlinx.coroutines.delay

// Clears the flag after five seconds and refreshes the device status
suspend fun deviceRecordingEffect(
    model: CloudSceneBadgeViewModel,
    state: MutableState<Boolean>
) {
    // Does nothing unless the start flag is set.
    if (CloudSceneBadgeActivity.isStartFlagSet(state)) {
        // If the coroutine is cancelled during this wait, the flag stays set.
        delay(5000)
        CloudSceneBadgeActivity.setStartFlag(state, false)
        model.refreshDeviceStatus()
    }
}
