/*
 * Opens the employee dropdown for one form key. It sets the preselection from the model's stored
 * id, checks that a room is chosen, and then loads and shows the employees without blocking the
 * caller.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil

internal class RoomEmpOpenAction(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<CloudRoomEmpBean?>,
    private val listState: MutableState<List<CloudRoomEmpBean>>,
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        val selectedId = model.roomEmpIdMap[key]
        val dcrEmp = if (selectedId != null) {
            // The stored id goes into the hId field as the preselection. With no id, the
            // preselection becomes null.
            CloudRoomEmpBean(hId = selectedId.toString())
        } else {
            null
        }
        // The preselection is set before the room check, so it is updated even when the dropdown
        // does not open.
        CloudAddFilmingActivity.setRoomEmpSelectedState(selectedState, dcrEmp)
        // The employee list depends on the chosen room
        if (TextUtils.isEmpty(model.filmingBean?.docroomId)) {
            LogUtil.show("\u8bf7\u5148\u9009\u62e9\u62cd\u7247\u8bca\u5ba4")
            // Returning here shows only the message above and leaves the dropdown closed, with no
            // load started.
            return
        }
        // Both state updates run only after loadRoomEmpList returns inside scope. The list is
        // filled before expanding, so the menu opens with the fresh data.
        scope.launch {
            val data = model.loadRoomEmpList()
            CloudAddFilmingActivity.setRoomEmpListState(listState, data)
            CloudAddFilmingActivity.setRoomEmpExpandedState(expandedState, expanded = true)
        }
    }
}
