package com.tortanex.sdk.base.bean

import java.io.Serializable

/** The part of a flash item that a create-flash request carries. */
data class CreateFlashItemBean(
    var faceAnswerRecordId: String? = "",
    var recordId: String? = "",
    var flashId: String? = "",
    var deviceId: String? = "",
    var taskId: String? = "",
    var cosPath: String? = "",
    var autoAnalysis: Boolean? = null
) : Serializable
