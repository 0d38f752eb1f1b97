package com.tortanex.sdk.base.record

/**
 * AI 分析的状态码
 */
enum class AnalysisStatus(
    var status: String
) {
    /** 录音中*/
    RECORDING("recording"),

    /** 分析中*/
    ANALYZING("analyzing"),

    /** 分析失败*/
    ANALYSIS_FAILED("analysis_failed"),

    /** 分析完成*/
    ANALYSIS_COMPLETED("analysis_completed")
}
