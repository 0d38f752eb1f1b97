package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import unnamed.LogUtil
import unnamed.PermissionHelper

/**
 * Only a grant opens the call dialog. Cancel changes nothing, and a denial only logs.
 */
class CallPermissionListener(
    private val state: MutableState<Boolean>
) : PermissionHelper.Callback {
    override fun onGranted(granted: List<String>) {
        updateCallDialogShown(state, true)
    }

    override fun onCancelled() {
    }

    override fun onDenied() {
        LogUtil.show("请赋予电话权限，否则应用将无法拨打电话！")
    }

    override fun deny() {
        LogUtil.show("该权限被拒绝授权，请去设置界面手动授予电话权限")
    }
}
