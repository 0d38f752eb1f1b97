package com.tortanex.sdk.base.bean

import java.io.Serializable

/**
 * One part file of a recording upload: its local file, its number in the multipart upload and the
 * eTag that the storage service returned for it (empty until the part is uploaded).
 */
data class HMFlashItemPart(
    var filePath: String? = null,
    var partNumber: Int = 0,
    var eTag: String? = "",
) : Serializable
