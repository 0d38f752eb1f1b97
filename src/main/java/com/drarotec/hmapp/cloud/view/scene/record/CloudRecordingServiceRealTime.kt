/*
 * Clamps the level into 0..1, so 1.3 becomes 1.0, then emits it with the state and duration on the
 * shared events flow.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import unnamed.RecordRealTimeData

/**
 * 向 [CloudRecordingService.events] 发送实时数据信息
 */
suspend fun sendRealTimeData(state: RecordState, level: Float, duration: Long) {
    val clamped = level.coerceIn(0f, 1f)
    val uiModel = RecordRealTimeData(state, clamped, duration)
    CloudRecordingService.events.emit(uiModel)
}
