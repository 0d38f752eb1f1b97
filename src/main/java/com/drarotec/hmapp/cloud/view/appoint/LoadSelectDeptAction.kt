/*
 * A callback with no arguments that loads the department list at most once per empty state and
 * then sets the flag state to true. It reads the current items through a helper and fetches from
 * the view model inside the given coroutine scope only when that list is empty.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LoadSelectDeptAction(
    private val scope: CoroutineScope,
    private val itemsState: MutableState<List<CloudItemBean>>,
    private val model: CloudAppointViewModel,
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val items = CloudAppointActivity.getEmployeesFromState2(itemsState)
        // When the list already has items it is reused, and the flag is set right away with no
        // coroutine.
        if (items.isEmpty()) {
            scope.launch {
                val items = model.getSelectDept()
                CloudAppointActivity.setItemsFromState3(itemsState, items)
                // This runs after the fetched items are stored, so the flag turns true only once
                // the list is filled.
                CloudAppointActivity.setFlagVisibleFromState(flagState, true)
            }
        } else {
            CloudAppointActivity.setFlagVisibleFromState(flagState, true)
        }
    }
}
