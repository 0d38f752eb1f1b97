/*
 * Click callback that starts device recording. It refuses when the view model's remaining duration
 * is exactly zero. Otherwise it sets the start flag in the shared state and asks the view model to
 * begin recording.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel
import unnamed.LogUtil

/**
 * 设备模块录音开始点击动作。
 */
internal class DeviceRecordingStartAction(
    private val model: CloudSceneBadgeViewModel,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only zero blocks the start, so a negative remainDuration still passes this check.
        if (model.remainDuration == 0L) {
            LogUtil.show("剩余时长不足，不能录音!")
            return
        }
        CloudSceneBadgeActivity.setStartFlag(state, true)
        model.smartIDCardStartRecording()
    }
}
