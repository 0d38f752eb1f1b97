package com.tortanex.sdk.base.bean

/** What a delete of one flash (recording) reports back: the record and the flash it removed. */
data class DeleteFlashItemBean(
    val faceAnswerId: String?,
    val flashId: String?,
)
