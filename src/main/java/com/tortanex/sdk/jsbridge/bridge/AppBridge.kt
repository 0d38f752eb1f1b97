/*
 * Carries messages both ways between a WebView page and native code as JSON-encoded BridgeBean
 * objects. The page calls postMessage: type 0 runs every registered IMethod whose name matches,
 * and type 1 delivers answers to pending native-to-JS calls held in mJsCallbackMap. Native code
 * calls callJsMethod, or replies through a generated JsCallback. Both post a window.hetBridge
 * script onto the WebView's thread.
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

class AppBridge(webView: HomingWebView) :IBridge {
    private val mGson = Gson()
    /**
     * Copy-on-write, so registerMethod and unregisterMethod can run while postMessage iterates on
     * the JavaScript bridge thread.
     */
    private var mJsMethodList: MutableList<IMethod> = CopyOnWriteArrayList()
    private var webViewReference: WeakReference<HomingWebView>? = null
    private var contextReference: WeakReference<Context>? =null
    /**
     * Callbacks of native calls to JS methods, keyed by callback id
     */
    private val mJsCallbackMap: MutableMap<String, JsCallback> = Collections.synchronizedMap(LinkedHashMap<String, JsCallback>())

    init {
        // Held weakly, so the bridge does not keep the WebView alive. Once it is cleared, posted
        // scripts are skipped and native methods receive a null context.
        webViewReference = WeakReference(webView);
    }

    /**
     * Invokes the registered native methods that a JS message names
     */
    private fun callNativeMethod(bridgeBean: BridgeBean?) {
        // Matches are gathered first, so every registration sharing a name is invoked. Each gets
        // its own JsCallback and its own JSON encoding of params.
        val finel = ArrayList<IMethod>()
        val methodName = bridgeBean?.methodName

        for (method in this.mJsMethodList){
            if(method.methodName==methodName){
                finel.add(method)
            }
        }

        for (method in finel) {
            method.invokeMethod(webViewReference?.get()?.context,mGson.toJson(bridgeBean?.params), createJsCallback(
                bridgeBean
            )
            )
        }
    }

    private fun createJsCallback(bridgeBean: BridgeBean?): JsCallback? {
        val callbackId = bridgeBean?.callbackId
        var jsa:JsCallback?=null

        // With no callback id there is no reply path, so the method receives a null callback.
        if(!callbackId.isNullOrEmpty()){
            jsa=object :JsCallback{
                override fun callback(
                    code: Long?,
                    data: Any?,
                    message: String?,
                    complete: Boolean
                ) {
                    val gson = Gson()
                    val bean = BridgeBean()
                    // The reply reuses the incoming methodName and callbackId. complete is written
                    // as 1 for true and 0 for false, the encoding jsDataCallback reads.
                    bean.type = 1
                    bean.methodName =bridgeBean?.methodName
                    bean.callbackId=bridgeBean?.callbackId
                    bean.params = null
                    bean.complete = if (complete) 1 else 0
                    val response= Response<Any?>()
                    response.code=code
                    response.data =data
                    response.message=message
                    bean.response=response
                    val toJson = gson.toJson(bean)
                    LogX.d("JsCallback: $toJson}")
                    val mWebView = webViewReference?.get()
                    // post moves the script onto the WebView's thread, because this callback may
                    // be invoked from the JavaScript bridge thread or any thread the method uses.
                    mWebView?.post{
                        evaluateJavascript("window."+getWebBridgeName()+"._nativeCallback($toJson)")
                    }
                }
            }

        }

        return jsa
    }

    /**
     * Calls a JS method from the native side
     */
    fun callJsMethod(bridgeBean: BridgeBean?, callback: JsCallback?) {
        if (callback != null) {
            // The key is methodName, an underscore and the current millis: getInfo at 1234 ms
            // gives getInfo_1234. It is written into callbackId so the page's type 1 reply can
            // find the callback.
            val sequence =bridgeBean?.methodName + "_" + System.currentTimeMillis()
            this.mJsCallbackMap.put(sequence, callback)
            bridgeBean?.callbackId = sequence
        }

        val toJson = Gson().toJson(bridgeBean)
        LogX.d("callJsMethod $toJson")
        val mWebView = webViewReference?.get()
        mWebView?.post{
            evaluateJavascript("window."+getWebBridgeName()+"._nativeCall($toJson)")
        }
    }

    fun evaluateJavascript(js: String) {
        // Send data to JS side
        getWebView()?.evaluateJavascript(js) {
            // The result is not used
        }
    }

    override fun getContext(): WeakReference<Context>? {
        return contextReference
    }

    @JavascriptInterface
    fun postMessage(message:String?){
        // Null or empty messages are dropped; any type other than 0 or 1 is parsed and logged but
        // otherwise ignored.
        if(!message.isNullOrEmpty()){
            val bridgeBean = mGson.fromJson(message, BridgeBean::class.java)
            val toJson = Gson().toJson(bridgeBean);
            LogX.d("postMessage: $toJson")
            val type = bridgeBean?.type
            if (type == 0) {
                callNativeMethod(bridgeBean)
            } else if (type == 1) {
                jsDataCallback(bridgeBean)
            }
        }

    }
    private fun jsDataCallback(bridgeBean: BridgeBean?) {
        LogX.d("jsDataCallback callbackId: "+bridgeBean?.callbackId)
        val sequence = bridgeBean?.callbackId
        // A reply is delivered only if both a response and a stored callback exist. The entry is
        // removed only when complete is 1, so replies with complete 0 keep it for later answers.
        if (!sequence.isNullOrEmpty()) {
            val jsCallback = this.mJsCallbackMap[sequence]
            val response = bridgeBean?.response
            if (response != null && jsCallback != null) {
                jsCallback.callback(response.code,response.data, response.message)
            }
            if (bridgeBean?.complete ==1) {
                mJsCallbackMap.remove(sequence)
            }
        }
    }
    override fun registerMethod(method: IMethod) {
        LogX.d("registerMethod ${method.methodName}")
        mJsMethodList.add(method)
    }

    override fun setContext(context: Context) {
        contextReference = WeakReference(context)
    }

    override fun unregisterMethod(method: IMethod) {
        LogX.d("unregisterMethod ${method.methodName}")

        mJsMethodList.remove(method)
    }

    // 获取webview接口名称
    override fun getBridgeName():String{
        // This differs in case from getWebBridgeName, which supplies the name used in the posted
        // scripts.
        return "HetBridge"
    }

    // 获取webview接口名称
    fun getWebBridgeName():String{
        return "hetBridge"
    }

    //获取系统Webview
    override fun getWebView():HomingWebView?{
        return webViewReference?.get();
    }

    /**
     * Always null, because this bridge serves only the system-based HomingWebView.
     */
    override fun getX5WebView(): HomingX5WebView? {
        return null
    }

}
