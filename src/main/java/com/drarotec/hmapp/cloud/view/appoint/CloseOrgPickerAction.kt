/*
 * Wraps closing the org picker as a no-argument function that clears the shared open flag.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/**
 * 关闭分院选择弹窗的操作封装。
 */
private class CloseOrgPickerAction(
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudNoSlotAppointActivity.updateOrgPickerOpen(openState, false)
    }
}
