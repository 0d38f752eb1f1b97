/*
 * Mirrors the platform HomingWebView on the X5 WebView from QbSdk, using an X5AppBridge injected
 * during construction. The settings also turn on the app cache in a HomingWebView folder under the
 * app cache directory. The load-state flow is the same: page start resets the error state and
 * shows loading, errors are recorded and shown, and page finish either repeats the error or shows
 * content 100 ms later. Errors are judged in the request-based onReceivedError. Main-frame
 * failures, and subresource failures whose URL contains ".js", mark the page as failed; all other
 * failures are only logged.
 */
package com.tortanex.sdk.jsbridge.x5web

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.jsbridge.bridge.X5AppBridge
import com.tortanex.sdk.jsbridge.loading.IEmptyView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File

class HomingX5WebView : WebView {
    /**
     * Assigned in initWebSetting during construction, so getAppBridge already has a value once a
     * constructor returns.
     */
    private lateinit var mAppBridge: X5AppBridge

    /**
     * Written only by onReceivedError and onPageStarted, and read by onPageFinished to pick the
     * error or content outcome.
     */
    private var mLoadError = false
    private var mErrorCode = 1002
    /**
     * Read only while mLoadError is true, and set together with it, so it is not cleared on page
     * start.
     */
    private var mErrorMessage: String? = ""
    private var emptyView: IEmptyView? = null
    private var mAutoShowContent = true

    /**
     * Returns the absolute path of a HomingWebView folder in the app cache directory, creating the
     * folder when it is absent. The path is returned even if creation did not succeed.
     */
    private fun getWebViewCachePath(): String {
        var path: String
        var cacheRootPath = context.applicationContext.cacheDir
        var file = File(cacheRootPath, "HomingWebView")
        if (!file.exists()) {
            if (!file.mkdir()) {
                Throwable()
            }
        } else if (!file.isDirectory) {
            Throwable()
        }
        path = file.absolutePath
        return path
    }
    /**
     * Context is nullable here and is passed unchanged to the X5 WebView superclass.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        init(context)
    }

    constructor(context: Context?, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        init(context)
    }

    /**
     * Bridge creation and injection run before the clients are attached.
     */
    private fun init(context: Context?) {
        initWebSetting()
        initWebViewClient()
    }

    private fun initWebSetting() {
        mAppBridge = X5AppBridge(this)
        // Page script sees the bridge as a global object under the name X5AppBridge reports.
        addJavascriptInterface(mAppBridge, mAppBridge.getBridgeName())
        settings?.apply {
            mixedContentMode = 2
            allowFileAccess = true
            allowContentAccess = true
            defaultTextEncodingName = "utf-8"
            // Adds ";" plus the application class name to the agent. A null name adds the literal
            // "null".
            userAgentString += ";${getContext().applicationInfo?.name}"
            // 启用Javascript
            javaScriptEnabled = true
            // The app cache is stored in the folder from getWebViewCachePath and is enabled at the
            // end of this block.
            setAppCachePath(getWebViewCachePath())
            blockNetworkImage = false
            loadsImagesAutomatically = true // 支持自动加载图片
            // Because multiple windows are off, window.open navigates this view rather than
            // creating a new window.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(false)
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
            // Zoom works by gesture only, and no zoom controls are drawn.
            setSupportZoom(true) //设置缩放
            builtInZoomControls = false
            displayZoomControls = false
            useWideViewPort = true
            setLoadWithOverviewMode(true)
            cacheMode = -1
            domStorageEnabled = true
            setDatabaseEnabled(true)
            setAppCacheEnabled(true)
        }
    }

    fun getAppBridge() = mAppBridge

    /**
     * Public. Calling it again swaps in fresh clients, and the new page client's startTime starts
     * at zero.
     */
    fun initWebViewClient() {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogX.i("onProgressChanged-->$newProgress")
                onProgressChange(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                LogX.i("onReceivedTitle-->$title")
            }
        }
        webViewClient = object : WebViewClient() {
            // Start time of the current load, used for the elapsed-time log. For example, a start
            // at 2000 ms and a finish at 2300 ms logs 300.
            private var startTime = 0L

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogX.i("onPageFinished-->${(System.currentTimeMillis() - startTime)},$url")
                // A load that reported an error never shows content; showError runs again with
                // the recorded code and message.
                if (mLoadError) {
                    onPageError(mErrorCode.toLong(), mErrorMessage)
                } else if (mAutoShowContent) {
                    onPageFinish()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogX.i("onPageStarted-->${url}")
                startTime = System.currentTimeMillis()
                startTime = System.currentTimeMillis()
                // Cleared so that a failure from the previous page cannot fail this one.
                mLoadError = false
                mErrorCode = 1002
                onPageStart()
            }

            // 子资源出错时只有 .js 加载失败才算页面错误
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                LogX.e("onReceivedError-->${request.url},${error.errorCode},${error.description}")
                mErrorCode = error.errorCode
                // A failing subresource stops here unless its URL contains ".js". For example,
                // "app.js?v=2" counts while "style.css" returns early. The test is a substring
                // match, so "data.json" counts too.
                if (!request.isForMainFrame){
                    val url = request.url.toString()
                    if (!url.contains(".js")){
                        return
                    }
                }
                mErrorMessage = error.description.toString()
                mLoadError = true
                // Shown at once. onPageFinished shows it again from the recorded fields.
                onPageError(error.errorCode.toLong(), error.description.toString())
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                LogX.e("onReceivedSslError-->${error?.url}")
                // Cancelling refuses the certificate problem, so the page does not load over that
                // connection.
                handler?.cancel()
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: WebViewClient.RenderProcessGoneDetail?
            ): Boolean {
                return super.onRenderProcessGone(view, detail)
            }


            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                LogX.i("shouldOverrideUrlLoading-->${request?.url}")
                // Returning false lets the WebView follow link clicks and redirects by itself.
                return false
            }

        }
    }


    //回调
    private fun onProgressChange(newProgress: Int) {
        emptyView?.onProgress(newProgress)
    }

    private fun onPageStart() {
        showLoading()
    }

    private fun onPageFinish() {
        // Runs 100 ms later on the view's handler and reads emptyView at that moment.
        postDelayed({ emptyView?.showContent() }, 100)
    }

    private fun onPageError(code: Long? = 0, errorMessage: String? = "") {
        // A null code becomes 0.
        emptyView?.showError(code ?: 0, errorMessage)
    }

    private fun showLoading() {
        // Already in the loading state means no second showLoading call.
        if (emptyView != null && !emptyView!!.isLoading()) {
            emptyView?.showLoading()
        }
    }

    /**
     * Only loads that start after this call report to the new empty view.
     */
    fun setEmptyView(emptyView: IEmptyView) {
        this.emptyView = emptyView
    }


}
