package com.tortanex.sdk.base.record

/**
 * 存放分片上传状态
 */
enum class UploadStatus(
    var status: String
) {
    /** 上传中*/
    UPLOADING("uploading"),

    /** 上传完成*/
    UPLOADED("uploaded"),

    /** 上传失败*/
    FAILED("failed")
}
