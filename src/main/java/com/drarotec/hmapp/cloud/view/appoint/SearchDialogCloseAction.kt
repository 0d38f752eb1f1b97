/*
 * No-argument callback that hides the search dialog by setting the shared flag to false through
 * the activity's static setter.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/**
 * 关闭搜索对话框动作。
 */
internal class SearchDialogCloseAction(private val searchDialogOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setSearchDialogOpen(searchDialogOpen, false)
    }
}
