/*
 * A serializable holder of upload-related identifiers, format, content and status, where every
 * field is a nullable String defaulting to empty.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class RealtimeUpBean(
    var recordId: String? = "",
    var recordRelationId: String? = "",
    var taskId: String? = "",
    var format: String? = "",
    var relationContent: String? = "",
    var uploadStatus: String? = "",
    var templateId: String? = "",
    var cosPath: String? = ""

) : Serializable
