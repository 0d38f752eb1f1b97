/*
 * Defines what a bridge exposes to its host: a weakly held Context, the system or X5 WebView it
 * serves, its interface name, and registration of IMethod handlers.
 */
package com.tortanex.sdk.jsbridge.bridge

import android.content.Context
import android.webkit.WebView
import com.tortanex.sdk.jsbridge.callback.IMethod
import java.lang.ref.WeakReference

interface IBridge {

    fun setContext(context: Context)
    //获取Context
    fun getContext():WeakReference<Context>?

    //获取系统Webview
    fun getWebView(): WebView?

    // 获取x5Webview
    fun getX5WebView(): com.tencent.smtt.sdk.WebView?

    fun getBridgeName():String



    fun registerMethod(methodWrapper: IMethod)

    fun unregisterMethod(methodWrapper: IMethod)
}
