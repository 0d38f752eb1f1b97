/*
 * Cancel callback for the date filter dialog that only clears the dialog flag and leaves the view
 * model's dates unchanged.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * 日期筛选弹窗取消动作。
 */
internal class RecordFilterDismissAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneBadgeActivity.setDatePickerFlag(state, false)
    }
}
