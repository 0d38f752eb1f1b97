/*
 * Loads the room list in a coroutine and stores it in the shared list state. It opens the room
 * picker only if the stored list is non-empty.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

/**
 * 加载诊室列表操作封装。
 */
private class LoadRoomsAction(
    private val scope: CoroutineScope,
    private val activity: CloudNoSlotAppointActivity,
    private val roomState: MutableState<List<CloudItemBean>>,
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val rooms = activity.viewModel.getDocRoom()
            CloudNoSlotAppointActivity.updateRoomList(roomState, rooms)
            // The check reads back what was just stored. An empty list logs a no-data message
            // instead, and the picker stays closed.
            if (CloudNoSlotAppointActivity.readRoomList(roomState).isEmpty()) {
                LogUtil.show("暂无数据")
            } else {
                CloudNoSlotAppointActivity.updateRoomPickerOpen(openState, true)
            }
        }
    }
}
