/*
 * A function object with the same effect as ConfirmPermissionAction: invoking it sets the given
 * flag to true, so the bound dialog shows.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.view.pay.CloudCertificateActivity.Companion.setFlagValue

/**
 * 显示对话框的操作闭包类。
 */
internal class GrantPermissionAction(
    private val showPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagValue(showPermission, true)
    }
}
