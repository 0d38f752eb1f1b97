/*
 * A function object that opens TreatPhotoDetailActivity with the links of every certificate whose
 * pidImgUrl does not end in ".pdf", starting at the tapped certificate.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import android.content.Intent
import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity

/**
 * 点击进入图片列表的操作闭包类。
 *
 * 此类用于在图片查看页面中打开云证书。
 *
 * @param model 云证书视图模型，提供证书列表数据
 * @param context Android 上下文，用于启动 Activity
 * @param bean 要查看的证书对象，包含证书的图片 URL 和链接信息
 */
internal class ShowImagesAction(
    private val model: CloudCertificateViewModel,
    private val context: Context,
    private val bean: CloudCerttificateBean,
    private val activity: CloudCertificateActivity
) : () -> Unit {
    override fun invoke() {
        // 显示的图片列表（不含 PDF 格式）
        val showImagesList = ArrayList(
            model.getCertificates().filter { it.pidImgUrl?.endsWith(".pdf") != true }
                .map { it.pidImgUrlLink ?: "" }
        )

        val intent = Intent(context, TreatPhotoDetailActivity::class.java)
        // For example, with certificates a.jpg, b.pdf and c.jpg, tapping c gives the list [a, c]
        // and index 1. A PDF bean, or a null link (stored as "" in the list), gives -1.
        val index = showImagesList.indexOf(bean.pidImgUrlLink)
        intent.putExtra("img", showImagesList)
        intent.putExtra("index", index)
        // Started through the activity rather than the stored context.
        activity.startActivity(intent)
    }
}
