package unnamed

import com.drarotec.hmapp.cloud.view.scene.record.RecordState

/** One update of the light recording service: state, input level 0..1 and recorded seconds. */
data class RealTimeData(val state: RecordState, val volume: Float, val seconds: Long)

/** One update of the cloud recording service: state, input level 0..1 and recorded seconds. */
data class RecordRealTimeData(val state: RecordState, val level: Float, val duration: Long)
