/*
 * No-argument callback that closes the customer dialog by setting the shared flag to false through
 * the activity's static setter.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/**
 * 关闭客户对话框动作。
 */
internal class CtmDialogCloseAction(private val ctmDialogOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setCtmDialogOpen(ctmDialogOpen, false)
    }
}
