/*
 * A function object that sets the given flag to true, which makes the dialog that reads that state
 * appear on the next recomposition.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.view.pay.CloudCertificateActivity.Companion.setFlagValue

/**
 * 显示对话框的操作闭包类
 */
internal class ConfirmPermissionAction(
    private val showPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagValue(showPermission, true)
    }
}
