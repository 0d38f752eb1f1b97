/*
 * Adapts a permission request callback to a single Boolean lambda: only a grant reaches onResult,
 * with true, while cancel does nothing and both denial paths just log a message.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.LogUtil
import unnamed.PermissionUtils3

class CallPermissionListener(
    private val onResult: (Boolean) -> Unit
) : PermissionUtils3.PermissionCallback {
    override fun onGranted(granted: List<String>) {
        onResult(true)
    }

    override fun onCancel() {
    }

    override fun onDenied() {
        LogUtil.show("请赋予电话权限，否则应用将无法拨打电话！")
    }

    override fun deny() {
        LogUtil.show("该权限被拒绝授权，请去设置界面手动授予电话权限")
    }
}
