/*
 * No-argument callback that shows the search dialog by setting the shared flag to true through the
 * activity's static setter.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/**
 * 打开搜索对话框动作。
 */
internal class SearchDialogOpenAction(private val searchDialogOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudAddAppointActivity.setSearchDialogOpen(searchDialogOpen, true)
    }
}
