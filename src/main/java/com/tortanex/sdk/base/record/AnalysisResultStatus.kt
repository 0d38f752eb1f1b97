package com.tortanex.sdk.base.record

/**
 * 分析结果的状态
 */
enum class AnalysisResultStatus(
    var status: String
) {
    /** 分析中*/
    ANALYZING("analyzing"),

    /** 分析完成*/
    COMPLETED("completed"),

    /** 分析失败*/
    FAILED("failed")
}
