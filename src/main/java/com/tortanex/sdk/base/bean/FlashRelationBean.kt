/*
 * A serializable record relation entry; recordContent has no default, so every constructor call
 * must pass it, though null is allowed.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class FlashRelationBean(
    var recordRelationId: String? = "",
    var recordId: String? = "",
    var recordContent: String?,
    var analysisTaskId: String? = "",
    var relationType: String? = "",
    var uploadStatus: String? = "",
) : Serializable
