/*
 * Callback that fetches the room list via fetchDocRooms in a coroutine on the given scope, stores
 * it in the list state, and opens the picker only when that list is non-empty.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

class RoomPickerOpener(
    private val scope: CoroutineScope,
    private val activity: CloudSlotAppointActivity,
    private val roomState: MutableState<List<CloudItemBean>>,
    private val pickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val list = activity.getViewModel().fetchDocRooms()
            CloudSlotAppointActivity.forwardSetRoomList(roomState, list)
            // If the stored list is empty, the picker stays closed and a no-data notice goes to
            // LogUtil.show.
            if (CloudSlotAppointActivity.forwardGetRoomList(roomState).isEmpty()) {
                LogUtil.show("暂无数据")
            } else {
                CloudSlotAppointActivity.forwardSetRoomPickerVisible(pickerState, true)
            }
        }
    }
}
