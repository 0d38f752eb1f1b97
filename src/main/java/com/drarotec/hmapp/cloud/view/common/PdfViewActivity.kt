/*
 * Shows a PDF from an Intent URL in a full-screen viewer with a title bar, a back button and a
 * load progress bar. initView binds the views and attaches a status listener that shows, advances
 * and hides the progress bar. afterInit then reads the "url" and "title" extras and starts the
 * load. onDestroy detaches the listener.
 */
package com.drarotec.hmapp.cloud.view.common

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.drarotec.hmapp.R
import com.drarotec.hmapp.activity.BaseActivity
import androidx.lifecycle.lifecycleScope
import com.rajat.pdfviewer.PdfRendererView
import unnamed.DisplayUtils2

class PdfViewActivity : BaseActivity() {

    private lateinit var pdfViewer: PdfRendererView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvTitle: TextView

    override fun getLayoutId(): Int = R.layout.activity_pdf_viewer

    override fun initIntentData() {}

    /**
     * Relies on initView having run first: tvTitle and pdfViewer are lateinit and throw if they
     * are read before assignment.
     */
    override fun afterInit() {
        // 从 Intent 获取 URL 和标题
        val url = intent?.getStringExtra("url")
        val title = intent?.getStringExtra("title")
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }
        // A missing or empty url starts no load, and the progress bar is never touched.
        if (!TextUtils.isEmpty(url)) {
            // url!! cannot throw here, because TextUtils.isEmpty returns true for null. The viewer
            // is given this activity's coroutine scope and lifecycle for the load.
            pdfViewer.initWithUrl(url!!, lifecycleCoroutineScope = lifecycleScope, lifecycle = lifecycle)
        }
    }

    override fun initView() {
        DisplayUtils2.setTransparentStatusBar(this)
        val llTop = findViewById<LinearLayout>(R.id.ll_top)
        // Top padding equal to the status bar height keeps the title row below the now transparent
        // status bar.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context), 0, 0)
        pdfViewer = findViewById(R.id.pdfView)
        progressBar = findViewById(R.id.progressBar)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
        pdfViewer.statusListener = object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadStart() {
                super.onPdfLoadStart()
                progressBar.visibility = View.VISIBLE
            }

            override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {
                super.onPdfLoadProgress(progress, downloadedBytes, totalBytes)
                progressBar.progress = progress
            }

            override fun onPdfLoadSuccess(absolutePath: String) {
                super.onPdfLoadSuccess(absolutePath)
                // Success and error both hide the bar, so it disappears whatever the outcome of
                // the load.
                progressBar.visibility = View.GONE
            }

            override fun onError(error: Throwable) {
                super.onError(error)
                progressBar.visibility = View.GONE
            }

        }
        tvTitle = findViewById(R.id.tv_title)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops later load callbacks from reaching this activity's views
        // after it is destroyed.
        pdfViewer.statusListener = null
    }
}
