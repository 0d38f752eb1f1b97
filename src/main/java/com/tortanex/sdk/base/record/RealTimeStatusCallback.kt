package com.tortanex.sdk.base.record

/**
 * 实时模式状态回调
 */
interface RealTimeStatusCallback {
    /**
     * 实时模式初始化错误
     */
    fun onRealTimeInitError(errorCode:Int)

    /**
     * 开启实时结果分析错误
     */
    fun onRealTimeStartError(errorCode:Int)
}
