package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.view.pay.CloudCertificateActivity.Companion.setFlagValue
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

/**
 * 删除证书的操作闭包类。
 *
 * 先关闭对话框，再调用视图模型删除指定 ID 的证书。
 *
 * @param model 云证书视图模型，用于删除证书
 * @param bean 要删除的证书对象，包含证书的唯一标识
 * @param showPermission 对话框显示状态，删除前设置为 false 关闭对话框
 */
internal class DeleteCertificateAction(
    private val model: CloudCertificateViewModel,
    private val bean: CloudCerttificateBean,
    private val showPermission: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The dialog is closed before the delete call, so it hides whatever the delete outcome is.
        setFlagValue(showPermission, false)
        // A missing hId is sent as an empty string instead of skipping the call.
        model.deletePidnoCertificate(bean.hId ?: "")

    }


}
