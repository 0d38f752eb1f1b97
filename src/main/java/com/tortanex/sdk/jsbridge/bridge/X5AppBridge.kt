/*
 * Carries calls both ways between JavaScript in an X5 web view and native handlers, using
 * JSON-serialised BridgeBean messages. JavaScript sends every message through postMessage. Type 0
 * runs the matching registered IMethod and gives it a callback that answers through
 * _nativeCallback. Type 1 delivers JavaScript's answer to an earlier callJsMethod, whose callback
 * waits in jsCallbackMap under its callbackId. The web view is held weakly, so once it is
 * collected all outgoing JavaScript is dropped without error.
 */
package com.tortanex.sdk.jsbridge.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.jsbridge.bean.BridgeBean
import com.tortanex.sdk.jsbridge.bean.Response
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.tortanex.sdk.jsbridge.x5web.HomingWebView
import com.tortanex.sdk.jsbridge.x5web.HomingX5WebView
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class X5AppBridge(webView: HomingX5WebView) : IBridge {

    private val webViewReference = WeakReference(webView)

    /**
     * Holds callbacks for native-to-JS calls that are still waiting for an answer. Both
     * postMessage and native callers reach it, which is why the map is synchronized.
     */
    private val jsCallbackMap: MutableMap<String, JsCallback?> =
        Collections.synchronizedMap(mutableMapOf())

    private var contextReference: WeakReference<Context>? = null
    /**
     * Copy-on-write lets callNativeMethod iterate while methods are registered or removed.
     */
    private val jsMethodList: MutableList<IMethod> = CopyOnWriteArrayList()

    private val gson = Gson()

    override fun getBridgeName() = "HetBridge"

    /**
     * Always null here; the web view is reached through getX5WebView instead.
     */
    override fun getWebView(): HomingWebView? = null

    override fun setContext(context: Context) {
        contextReference = WeakReference(context)
    }

    override fun getContext(): WeakReference<Context>? {
        return contextReference
    }

    override fun registerMethod(method: IMethod) {
        LogX.d("registerMethod ${method.methodName}")
        jsMethodList.add(method)
    }

    override fun unregisterMethod(method: IMethod) {
        LogX.d("unregisterMethod ${method.methodName}")
        jsMethodList.remove(method)
    }

    override fun getX5WebView() = webViewReference.get()


    fun getWebBridgeName(): String {
        return "hetBridge"
    }

    fun callJsMethod(bean: BridgeBean?, callback: JsCallback?) {
        if (callback != null) {
            // The id has the form methodName_millis. Two calls to the same method in the same
            // millisecond get the same key, so the later callback replaces the earlier one.
            val callbackId = "${bean?.methodName}_${System.currentTimeMillis()}"
            // With a null bean the callback is still stored, but no id is sent, so nothing can
            // answer it.
            bean?.callbackId = callbackId
            jsCallbackMap[callbackId] = callback
        }
        val msg = Gson().toJson(bean)
        LogX.d("callJsMethod $msg")

        webViewReference.get()?.post {
            // The JSON goes into the script as a literal argument. Running it is posted through
            // the web view rather than done on the calling thread.
            evaluateJavascript("window.${getWebBridgeName()}._nativeCall($msg)")
        }
    }

    @JavascriptInterface
    fun postMessage(msg: String?) {
        // Null or empty messages are ignored, as is any type other than 0 or 1.
        msg?.run {
            if (this.isNotEmpty()) {
                val bean = gson.fromJson(msg, BridgeBean::class.java)
                LogX.d("postMessage: ${Gson().toJson(bean)}")
                // 0: JS calls a native method, 1: JS answers a native call
                when (bean?.type) {
                    0 -> callNativeMethod(bean)
                    1 -> jsDataCallback(bean)
                }
            }
        }
    }

    private fun callNativeMethod(bean: BridgeBean?) {
        // Matches are gathered first, and every method registered under the name is invoked, not
        // only the first one.
        val list = mutableListOf<IMethod>()
        jsMethodList.forEach {
            if (it.methodName == bean?.methodName) {
                list.add(it)
            }
        }
        list.forEach {
            // The params are turned back into a JSON string for the handler. The callback is null
            // when JavaScript sent no callbackId.
            it.invokeMethod(webViewReference.get()?.context, gson.toJson(bean?.params), createJsCallback(bean))
        }
    }

    private fun jsDataCallback(bean: BridgeBean?) {
        LogX.d("jsDataCallback callbackId: ${bean?.callbackId}")
        val callbackId = bean?.callbackId
        // The callback fires only when a response is present. The entry is removed only when
        // complete is 1, so listener-style callbacks can receive repeated answers.
        if (!callbackId.isNullOrEmpty() && bean != null) {
            val jsCallback = jsCallbackMap[callbackId]
            val response = bean.response
            if (response != null && jsCallback != null) {
                jsCallback.callback(response.code, response.data, response.message)
            }
            if (bean.complete == 1) {
                jsCallbackMap.remove(callbackId)
            }
        }
    }

    private fun createJsCallback(bean: BridgeBean?): JsCallback? {
        // Without a callbackId, JavaScript is not expecting an answer, so the handler gets no
        // callback.
        return if (!bean?.callbackId.isNullOrEmpty()) {
            object : JsCallback {
                override fun callback(code: Long?, data: Any?, msg: String?, isComplete: Boolean) {
                    val gson = Gson()
                    val backBean = BridgeBean()
                    backBean.type = 1
                    backBean.methodName = bean?.methodName
                    backBean.callbackId = bean?.callbackId
                    backBean.params = null
                    // isComplete becomes complete 1 and tells JavaScript to drop its pending
                    // callback.
                    backBean.complete = if (isComplete) {
                        1
                    } else {
                        0
                    }
                    backBean.response =
                        Response<Any?>().apply {
                            this.code = code
                            this.data = data
                            this.message = msg
                        }
                    val msg = gson.toJson(backBean)
                    LogX.d("JsCallback: $msg}")

                    webViewReference.get()?.post {
                        evaluateJavascript("window.${getWebBridgeName()}._nativeCallback($msg)")
                    }
                }
            }
        } else {
            null
        }
    }


    fun evaluateJavascript(js: String) {
        // The evaluation result is ignored.
        getX5WebView()?.evaluateJavascript(js) {

        }
    }

}
