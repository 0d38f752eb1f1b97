/*
 * Wraps a HomingWebView and forwards every bridge operation to the AppBridge that the view creates
 * while it is constructed. Each call fetches the bridge again through getAppBridge, so assigning a
 * different webView sends all later calls to that view's bridge.
 */
package com.tortanex.sdk.jsbridge.manager

import android.content.Context
import com.tortanex.sdk.jsbridge.bean.BridgeBean
import com.tortanex.sdk.jsbridge.bridge.AppBridge
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.tortanex.sdk.jsbridge.x5web.HomingWebView

open class JsBridgeManager(context: Context, webView: HomingWebView) {
    var context: Context = context
    var webView: HomingWebView = webView

    fun callJsMethod(bean: BridgeBean?, callback: JsCallback?) {
        getAppBridge().callJsMethod(bean, callback)
    }

    /**
     * Reads the view's bridge on every call instead of caching it, so the current webView property
     * decides the target.
     */
    fun getAppBridge(): AppBridge = webView.getAppBridge()

    fun registerMethod(method: IMethod) = getAppBridge().registerMethod(method)

    fun unregisterMethod(method: IMethod) = getAppBridge().unregisterMethod(method)

}
