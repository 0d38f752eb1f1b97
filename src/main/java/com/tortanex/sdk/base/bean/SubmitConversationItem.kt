package com.tortanex.sdk.base.bean

import java.io.Serializable

/** One transcribed sentence sent for realtime advice. */
class SubmitConversationItem : Serializable {
    var speakerId: String? = null
    var text: String? = null
    var time: Long? = null
    var index: Int? = null
}
