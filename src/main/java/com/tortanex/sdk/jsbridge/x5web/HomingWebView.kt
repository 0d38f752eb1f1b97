/*
 * Extends the platform WebView with a JavaScript bridge, fixed settings and a load-state flow that
 * drives an optional IEmptyView. Every constructor runs init, which creates the AppBridge and
 * injects it before attaching the chrome and page clients. onPageStarted clears the error state
 * and asks the empty view to show loading. onReceivedError records the code and message and shows
 * the error at once. onPageFinished then either shows that error again or, when none was recorded,
 * shows content after a 100 ms delay. Progress values go straight through to the empty view.
 */
package com.tortanex.sdk.jsbridge.x5web

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.jsbridge.bridge.AppBridge
import com.tortanex.sdk.jsbridge.loading.IEmptyView
import java.io.File

class HomingWebView : WebView {
    /**
     * Assigned in initWebSetting during construction, so getAppBridge already has a value when any
     * constructor returns.
     */
    private lateinit var mAppBridge: AppBridge

    /**
     * Set by onReceivedError, cleared by onPageStarted, and read in onPageFinished to choose
     * between the error view and the content view.
     */
    private var mLoadError = false
    /**
     * Reset to 1002 on every page start and replaced by the platform's code when an error arrives.
     */
    private var mErrorCode = 1002
    /**
     * Not cleared on page start, because it is read only while mLoadError is true, and the two are
     * set together.
     */
    private var mErrorMessage: String? = ""
    private var emptyView: IEmptyView? = null
    /**
     * While true, a load that recorded no error ends with showContent.
     */
    private var mAutoShowContent = true

    /**
     * Builds the path of a HomingWebView folder inside the app cache directory and creates that
     * folder when it does not exist yet. The absolute path is returned whether or not the folder
     * could be made.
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
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        init(context)
    }

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        init(context)
    }

    /**
     * Settings go first because they create mAppBridge and inject it before the clients are
     * attached.
     */
    private fun init(context: Context) {
        initWebSetting()
        initWebViewClient()
    }

    private fun initWebSetting() {
        mAppBridge = AppBridge(this)
        // Page script reaches the bridge as a global object under this name, and the platform
        // exposes it from the next page load onward.
        addJavascriptInterface(mAppBridge, mAppBridge.getBridgeName())
        settings?.apply {
            // Compatibility mode lets a secure page load some insecure subresources, following the
            // platform's rules for that mode.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            allowFileAccess = true
            allowContentAccess = true
            defaultTextEncodingName = "utf-8"
            // Appends a semicolon and the application's class name. For example, "Mozilla/5.0 …"
            // becomes "Mozilla/5.0 …;com.example.App". A null name appends the text "null".
            userAgentString += ";${getContext().applicationInfo?.name}"
            // 启用Javascript
            javaScriptEnabled = true
            blockNetworkImage = false
            loadsImagesAutomatically = true // 支持自动加载图片
            // With multiple-window support off, window.open loads the target in this same view
            // instead of opening a new window.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(false)
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
            //file://url页面不允许跨源访问
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            setSupportZoom(true) //设置缩放
            // Pinch zoom still works, but no on-screen zoom buttons are drawn.
            builtInZoomControls = false
            displayZoomControls = false
            // Pages are laid out at their declared viewport width and zoomed out to fit the
            // screen.
            useWideViewPort = true
            setLoadWithOverviewMode(true)
            cacheMode = WebSettings.LOAD_DEFAULT
            // Lets pages keep localStorage and database data in app storage across loads.
            domStorageEnabled = true
            setDatabaseEnabled(true)
        }
    }

    fun getAppBridge() = mAppBridge

    /**
     * Public, so calling it again replaces both clients, and each new page client starts with its
     * own startTime of zero.
     */
    fun initWebViewClient() {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogX.i("onProgressChanged-->$newProgress")
                // Forwards the 0–100 progress value unchanged to the empty view.
                onProgressChange(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                LogX.i("onReceivedTitle-->$title")
            }
        }
        webViewClient = object : WebViewClient() {
            // Holds the start of the current load for the timing log. A start at 1000 ms and a
            // finish at 1450 ms logs 450.
            private var startTime = 0L

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogX.i("onPageFinished-->${(System.currentTimeMillis() - startTime)},$url")
                // A load that reported an error never shows content. showError runs again here
                // with the recorded code and message, after the call from onReceivedError.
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
                // Cleared so that an error from the previous load does not mark this one as
                // failed.
                mLoadError = false
                mErrorCode = 1002
                onPageStart()
            }
            /**
             * web页面的任何资源加载错误都会回调这里
             */
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // The base implementation passes main-frame failures on to the four-argument
                // overload below, so only those reach the error state here.
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                LogX.e("onReceivedError-->$failingUrl,$errorCode,$description")
                // The code, message and flag are recorded before the error is shown, so the
                // following onPageFinished repeats the same error.
                mErrorCode = errorCode
                // A null description becomes the string "null".
                mErrorMessage = description.toString()
                mLoadError = true
                onPageError(errorCode.toLong(), description.toString())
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
                // Cancelling refuses the certificate problem, so the load fails instead of going
                // on.
                handler?.cancel()
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                return super.onRenderProcessGone(view, detail)
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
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
        // Posted on the view's handler 100 ms later. emptyView is read when the task runs, so a
        // view set in between receives the call.
        postDelayed({ emptyView?.showContent() }, 100)
    }

    private fun onPageError(code: Long? = 0, errorMessage: String? = "") {
        // A null code is reported as 0.
        emptyView?.showError(code ?: 0, errorMessage)
    }

    private fun showLoading() {
        // Skips the call when the empty view already shows loading, so a redirect that restarts
        // the page does not restart the loading state.
        if (emptyView != null && !emptyView!!.isLoading()) {
            emptyView?.showLoading()
        }
    }

    /**
     * Must be set before a load starts to receive its callbacks. Events from earlier loads are
     * dropped, since every callback is null-safe.
     */
    fun setEmptyView(emptyView: IEmptyView) {
        this.emptyView = emptyView
    }


}
