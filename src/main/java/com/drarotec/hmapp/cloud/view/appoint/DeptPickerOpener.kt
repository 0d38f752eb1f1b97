/*
 * Callback that fetches departments in a coroutine on the given scope, stores them in the list
 * state, and opens the picker only when that list is non-empty.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

class DeptPickerOpener(
    private val scope: CoroutineScope,
    private val activity: CloudSlotAppointActivity,
    private val deptState: MutableState<List<CloudItemBean>>,
    private val pickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val list = activity.getViewModel().fetchDeptList()
            CloudSlotAppointActivity.forwardSetDeptList(deptState, list)
            // Checks the stored state rather than the fetched list, so an empty result leaves the
            // picker closed.
            if (CloudSlotAppointActivity.forwardGetDeptList(deptState).isEmpty()) {
                LogUtil.show("暂无数据")
            } else {
                CloudSlotAppointActivity.forwardSetDeptPickerVisible(pickerState, true)
            }
        }
    }
}
