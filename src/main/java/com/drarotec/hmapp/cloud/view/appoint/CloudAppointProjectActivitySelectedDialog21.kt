/*
 * A function object that, when invoked, passes the dialog's list of selected items, taken from the
 * shared state, to onSelected.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

/**
 * “已选项目”弹窗的回调：把当前选中的项目列表交给外部回调。
 */
internal class CloudAppointProjectActivitySelectedDialog21(
    private val onSelected: (List<ItemDetail>) -> Unit,
    private val selectedItems: MutableState<List<ItemDetail>>
) : () -> Unit {
    override
    fun invoke() {
        // The state is read when invoke is called, so the latest selection is passed.
        onSelected(CloudAppointProjectActivity.getSelectedItemsForDialog(selectedItems))
    }
}
