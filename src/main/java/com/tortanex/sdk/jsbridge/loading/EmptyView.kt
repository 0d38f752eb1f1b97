/*
 * Shows one of three placeholder panels (loading, empty or error) and hides or reveals a
 * separately bound content view in step with them. Construction reads XML attributes, inflates the
 * layout and fills blank texts with string resources, in that order. Callers then pass the content
 * view to bindView and drive the state through the show methods. The refresh button either
 * forwards taps to a registered listener or calls a named method by reflection.
 */
package com.tortanex.sdk.jsbridge.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.drarotec.hmapp.R
import com.tortanex.sdk.jsbridge.extention.toGone
import com.tortanex.sdk.jsbridge.extention.toVisible
import unnamed.EmptyViewStyleable
import unnamed.IconRes
import unnamed.LayoutRes

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IEmptyView {

    /**
     * Once set, this listener takes priority over the reflective call in buttonClick.
     */
    private var refreshListener: OnClickListener? = null

    private var mLoadingText: String? = null //loading打字内容
    private var mEmptyText: String? = null  //空数据打字内容
    private var mErrText: String? = null //错误打字内容
    private var mErrDesText: String? = null //错误打字描述内容
    private var mEmptyImgId = 0
    private var mErrImgId = 0
    private var mTextColorId = 0
    private var mBackgroundColorId = 0

    /**
     * Kept from the last showError call and printed in parentheses after the error text.
     */
    private var mErrorCode: Long? = null //网络访问错误码

    private lateinit var loadingContainer: View
    private lateinit var emptyContainer: View
    private lateinit var errorContainer: View

    private lateinit var loadingTv: TextView
    private lateinit var emptyImg: ImageView
    private lateinit var emptyTv: TextView
    private lateinit var errorImg: ImageView
    private lateinit var errorTv: TextView
    private lateinit var refreshBtn: Button

    /**
     * True from showLoading until the next showContent, showEmpty or showError.
     */
    private var loading = false

    /**
     * The content view that is hidden while a panel shows and shown again by showContent. When it
     * is null, only this view's own visibility changes.
     */
    private var mBindView: View? = null

    private val layoutId: Int
        get() = LayoutRes.webview_layout_empty

    /**
     * Attributes are read first, so values set in XML survive initData, which fills only blank
     * texts. initView must run before any code touches the lateinit views.
     */
    init {
        initAttrs(attrs)
        initView()
        initWidgetEvent()
        initData()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, EmptyViewStyleable.EmptyView, 0, 0)
        mLoadingText = ta.getString(EmptyViewStyleable.EmptyView_loadingText)
        mEmptyText = ta.getString(EmptyViewStyleable.EmptyView_emptyText)
        mErrText = ta.getString(EmptyViewStyleable.EmptyView_errText)
        // The fallback icons apply when the attribute is missing from XML.
        mEmptyImgId = ta.getResourceId(EmptyViewStyleable.EmptyView_emptyImg, IconRes.icon_empty)
        mErrImgId = ta.getResourceId(EmptyViewStyleable.EmptyView_errImg, IconRes.icon_error)
        mTextColorId = ta.getResourceId(EmptyViewStyleable.EmptyView_textColor, R.color.theme_color_text_3)
        mBackgroundColorId = ta.getResourceId(EmptyViewStyleable.EmptyView_backgroundColor, 0)
        // The TypedArray must not be read after recycle, so all values are copied out beforehand.
        ta.recycle()
    }

    private fun initData() {
        if (mLoadingText.isNullOrEmpty()) {
            mLoadingText = resources.getString(R.string.web_view_loading)
        }
        if (mEmptyText.isNullOrEmpty()) {
            mEmptyText = resources.getString(R.string.web_view_no_data)
        }
        if (mErrText.isNullOrEmpty()) {
            mErrText = resources.getString(R.string.web_view_no_network)
        }
        if (mErrDesText.isNullOrEmpty()) {
            mErrDesText = resources.getString(R.string.web_view_error_des)
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(layoutId, this)

        loadingContainer = findViewById(R.id.loadingContainer)
        emptyContainer = findViewById(R.id.emptyContainer)
        errorContainer = findViewById(R.id.errorContainer)

        loadingTv = findViewById(R.id.loadingTv)
        emptyImg = findViewById(R.id.emptyImg)
        emptyTv = findViewById(R.id.emptyTv)
        errorImg = findViewById(R.id.errorImg)
        errorTv = findViewById(R.id.errorTv)
        refreshBtn = findViewById(R.id.refreshBtn)
    }

    private fun initWidgetEvent() {
    }

    fun bindView(view: View) {
        this.mBindView = view
    }

    /**
     * This replaces the button's click handler, but refreshListener is still checked at tap time.
     * Lookup uses the runtime classes of the arguments, so passing 5 searches for an Integer
     * parameter, not int. getDeclaredMethod searches only base's own class. Any lookup or
     * invocation exception is printed and swallowed.
     */
    fun buttonClick(base: Any, methodName: String, vararg parameters: Any) {
        refreshBtn.setOnClickListener { view ->
            if (refreshListener != null) {
                refreshListener?.onClick(view)
                return@setOnClickListener
            }

            // Without a refresh listener, call methodName on base by reflection
            val parametersLength = parameters.size
            val parameterTypes = arrayOfNulls<Class<*>>(parametersLength)
            for (i in 0 until parametersLength) {
                parameterTypes[i] = parameters[i].javaClass
            }

            try {
                val method = base.javaClass
                    .getDeclaredMethod(methodName, *parameterTypes)
                method.isAccessible = true
                method.invoke(base, *parameters)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getErrorTv(): TextView {
        return errorTv
    }

    fun getRefreshBtn(): Button {
        return refreshBtn
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * The text setters only store values. The new text appears on the next matching show call.
     */
    fun setLoadingText(text: String?): EmptyView {
        mLoadingText = text
        return this
    }

    fun setEmptyText(text: String?): EmptyView {
        mEmptyText = text
        return this
    }

    fun setErrorText(text: String?): EmptyView {
        mErrText = text
        return this
    }

    fun setErrorDesText(text: String?): EmptyView {
        mErrDesText = text
        return this
    }

    /**
     * A null or empty text falls back to the default refresh label. The listener is stored so that
     * a later buttonClick still defers to it.
     */
    fun setRefreshListener(refreshListener: OnClickListener, text: String? = null) {
        this.refreshBtn.text = if (text.isNullOrEmpty())
            resources.getString(R.string.web_view_refresh) else text
        this.refreshListener = refreshListener
        this.refreshBtn.setOnClickListener(refreshListener)
    }

    /**
     * Each show method sets all three panels explicitly, so the result does not depend on the
     * previous state.
     */
    override fun showLoading() {
        loading = true
        this.toVisible()
        mBindView?.toGone()
        loadingContainer.toVisible()
        emptyContainer.toGone()
        errorContainer.toGone()
        loadingTv.text = mLoadingText
    }

    /**
     * Hides this whole view. The inner panels keep their visibility until the next show call.
     */
    override fun showContent() {
        loading = false
        this.toGone()
        mBindView?.toVisible()
    }

    override fun showEmpty() {
        loading = false
        this.toVisible()
        mBindView?.toGone()
        loadingContainer.toGone()
        emptyContainer.toVisible()
        errorContainer.toGone()
        emptyImg.setImageResource(mEmptyImgId)
        emptyTv.text = mEmptyText
    }

    override fun showError(errorCode: Long, errorText: String?) {
        // A non-empty errorText replaces mErrText for good, so a later showError(404, null) still
        // shows that text, followed by a tab and "(404)".
        if (!errorText.isNullOrEmpty()) {
            mErrText = errorText
        }
        loading = false
        mErrorCode = errorCode
        this.toVisible()
        mBindView?.toGone()
        loadingContainer.toGone()
        emptyContainer.toGone()
        errorContainer.toVisible()
        errorImg.setImageResource(mErrImgId)
        errorTv.text = "$mErrText\t($mErrorCode)"
    }

    override fun onProgress(progress: Int) {

    }
}
