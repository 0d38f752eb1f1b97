/*
 * Callback that opens the date filter dialog by setting its flag in the shared state to true.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * 打开日期筛选弹窗动作。
 */
internal class RecordFilterOpenAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneBadgeActivity.setDatePickerFlag(state, true)
    }
}
