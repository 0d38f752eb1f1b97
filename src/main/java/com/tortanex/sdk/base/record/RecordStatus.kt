package com.tortanex.sdk.base.record

/**
 * 描述录播背景音的状态码
 */
enum class RecordStatus(
    var status: String
) {
    /** 录播进行中*/
    RECORDING("recording"),

    /** 录播暂停*/
    PAUSE("paused"),

    /** 录播完成*/
    FINISHED("finished"),

    /** 录播异常*/
    FAILED("failed")
}
