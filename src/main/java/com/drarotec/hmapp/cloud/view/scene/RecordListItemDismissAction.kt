/*
 * Callback that closes the unbind confirmation dialog by clearing its flag, without unbinding
 * anything.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * 关闭解绑确认弹窗。
 */
internal class RecordListItemDismissAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneBadgeActivity.setDeleteDialogFlag(state, false)
    }
}
