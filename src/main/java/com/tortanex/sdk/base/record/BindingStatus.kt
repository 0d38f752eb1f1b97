package com.tortanex.sdk.base.record

/**
 * 绑定状态
 */
enum class BindingStatus(
    var status: String
) {
    /** 绑定中*/
    BINDING("binding"),

    /** 绑定完成*/
    COMPLETED("completed"),

    /** 绑定失败*/
    FAILED("failed")
}
