/*
 * Receives a new multipart upload's ID, or a failure message.
 */
package com.tortanex.sdk.tencent.callback

interface UploadPartInitCallback {
    fun onSuccess(uploadId: String)
    fun onFail(message: String)
}
