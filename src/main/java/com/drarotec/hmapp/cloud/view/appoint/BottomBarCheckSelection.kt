/*
 * Opens the bottom dialog only when the view model has at least one selected item; with an empty
 * selection it shows a prompt through LogUtil and leaves the dialog flag unchanged.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel
import unnamed.LogUtil

internal class BottomBarCheckSelection(
    private val model: CloudAppointProjectViewModel,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (model.selectedItems.isEmpty()) {
            LogUtil.show("请先选择预约项目")
        } else {
            CloudAppointProjectActivity.Companion.setBottomDialogFlag(state, true)
        }
    }
}
