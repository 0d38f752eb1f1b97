package com.tortanex.sdk.jsbridge.callback

/**
 * Callback to JavaScript
 */
interface JsCallback {

    /**
     * code：响应码；
     * data：需要返回给JS端的数据 / 或通知；
     * msg：错误提示信息
     * isComplete：是否要从 JsCallback 缓存中删除这个key，如果是第一次调用设置为true,
     *      那有个事件监听设置为false就行
     */
    fun callback(code: Long?, data: Any?, msg: String?, isComplete: Boolean = true)
}
