/*
 * Wraps opening the date picker as a no-argument function that sets the shared open flag to true.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/**
 * 打开时间选择操作对象，统一处理展开状态变更。
 */
private class OpenDatePickerAction(
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudNoSlotAppointActivity.updateDatePickerOpen(openState, true)
    }
}
