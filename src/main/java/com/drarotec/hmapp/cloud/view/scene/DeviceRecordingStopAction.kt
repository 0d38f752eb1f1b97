/*
 * Click callback that stops device recording. It first sets the stop flag, which
 * deviceRecordingDelay reads before waiting five seconds and refreshing status, and then tells the
 * view model to stop.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

/**
 * 设备模块录音结束点击动作。
 */
internal class DeviceRecordingStopAction(
    private val model: CloudSceneBadgeViewModel,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneBadgeActivity.setStopFlag(state, true)
        model.smartIDCardStopRecording()
    }
}
