package com.tortanex.sdk.base.record

/**
 * AI 分析的状态码
 */
enum class AnalysisSubStatus(
    var status: String
) {

    /** 上传中*/
    UPLOADING("uploading"),

    /** 上传成功*/
    UPLOAD_COMPLETED("upload_completed"),

    /** 上传失败*/
    UPLOAD_FAILED("upload_failed"),

    /** 离线ars中*/
    ARS("asr"),

    /** 离线ars成功*/
    ARS_COMPLETED("asr_completed"),

    /** 离线ars失败*/
    ARS_FAILED("asr_failed"),

    /** 分析中*/
    ANALYZING("analyzing"),

    /** 分析完成*/
    ANALYSIS_COMPLETED("analysis_completed"),

    /** 分析失败*/
    ANALYSIS_FAILED("analysis_failed")
}
