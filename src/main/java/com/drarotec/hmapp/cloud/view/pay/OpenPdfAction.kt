/*
 * A function object that opens PdfViewActivity for one certificate. It sends the certificate's
 * pidImgUrlLink as both the "url" and "title" extras and starts the activity from the supplied
 * context.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.view.common.PdfViewActivity

/**
 * 点击进入PDF文件的操作闭包类。
 *
 * 此类用于在 PDF 查看页面中打开云证书。
 */
internal class OpenPdfAction(
    private val context: Context,
    private val bean: CloudCerttificateBean,
) : () -> Unit {
    override fun invoke() {
        context.apply {
            val intent = Intent(this, PdfViewActivity::class.java)
            intent.putExtra("url", bean.pidImgUrlLink)
            intent.putExtra("title", bean.pidImgUrlLink)
            startActivity(intent)
        }
    }
}
