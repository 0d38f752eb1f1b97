/*
 * A function object that sets the shared flag to false. uploadImage uses it as the notice dialog's
 * onDismiss.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.view.pay.CloudCertificateActivity.Companion.setFlagValue

/**
 * 关闭对话框的操作闭包类。
 */
internal class DismissPermissionAction(
    private val showPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagValue(showPermission, false)
    }
}
