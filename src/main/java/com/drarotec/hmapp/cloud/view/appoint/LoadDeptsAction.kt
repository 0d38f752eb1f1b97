/*
 * Loads the department list in a coroutine and stores it in the shared list state. It opens the
 * department picker only when the stored list is non-empty.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

/**
 * 加载科室列表操作封装，负责触发协程并更新 UI 状态。
 */
private class LoadDeptsAction(
    private val scope: CoroutineScope,
    private val activity: CloudNoSlotAppointActivity,
    private val deptState: MutableState<List<CloudItemBean>>,
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val depts = activity.viewModel.getKSList()
            CloudNoSlotAppointActivity.updateDeptList(deptState, depts)
            // This reads the state back after writing it. An empty list logs a no-data message
            // instead, and the picker stays closed.
            if (CloudNoSlotAppointActivity.readDeptList(deptState).isEmpty()) {
                LogUtil.show("暂无数据")
            } else {
                CloudNoSlotAppointActivity.updateDeptPickerOpen(openState, true)
            }
        }
    }
}
