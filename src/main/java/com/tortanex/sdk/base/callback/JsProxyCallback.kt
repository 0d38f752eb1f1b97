package com.tortanex.sdk.base.callback

/**
 * How the record SDK answers a call that came from the web page: a code (0 success, -1 failure),
 * the data and a message, handed on to the page's JS callback.
 */
interface JsProxyCallback {
    fun callback(code: Long?, data: Any?, msg: String?)
}
