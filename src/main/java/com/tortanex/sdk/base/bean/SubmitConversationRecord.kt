package com.tortanex.sdk.base.bean

import java.io.Serializable

/** A realtime-advice request: the record, its transcription task and the sentences so far. */
class SubmitConversationRecord : Serializable {
    var recordId: String? = null
    var taskId: String? = null
    var speakTime: Long? = null
    var conversation: List<SubmitConversationItem>? = null
    var realtimeEventName: String? = null
    var analysisTypes: String? = null
    var taskEnd: Boolean = false
}
