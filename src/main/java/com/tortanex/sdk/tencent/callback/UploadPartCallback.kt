/*
 * Reports one part upload: path, part number and ETag, or failure.
 */
package com.tortanex.sdk.tencent.callback

interface UploadPartCallback {
    fun onSuccess(path: String, partNumber: Int, eTag: String)

    fun onFail(path: String)
}
