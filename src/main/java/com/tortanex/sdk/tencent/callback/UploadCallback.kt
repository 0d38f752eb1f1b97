/*
 * Receives one upload's progress, then either its URL or a failure with its file name.
 */
package com.tortanex.sdk.tencent.callback

import com.tortanex.sdk.base.bean.HMFlashItem

interface UploadCallback {
    // 上传进度回调
    fun onUploadProgress(item: HMFlashItem?)

    // 上传文件成功后 返回上传后的URL
    fun onSuccess(url: String?)

    // 文件上传失败后进行中止回调
    fun onFail(fileName: String?, message: String?)
}
