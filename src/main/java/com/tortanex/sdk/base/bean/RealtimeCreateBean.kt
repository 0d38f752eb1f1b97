/*
 * A serializable data holder with seven nullable String fields, each defaulting to an empty string
 * rather than null.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class RealtimeCreateBean(
    var recordId: String? = "",
    var templateId: String? = "",
    var taskId: String? = "",
    var asrProvider: String? = "",
    var streamUrl: String? = "",
    var recordRelationId: String? = "",
    var uploadId: String? = ""
) : Serializable
