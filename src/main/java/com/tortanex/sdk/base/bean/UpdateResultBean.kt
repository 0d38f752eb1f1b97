package com.tortanex.sdk.base.bean

import java.io.Serializable

/** The answer of a face-answer update or analysis request: whether the server took it. */
data class UpdateResultBean(
    var recordId: String? = "",
    var success: Boolean? = null
) : Serializable
