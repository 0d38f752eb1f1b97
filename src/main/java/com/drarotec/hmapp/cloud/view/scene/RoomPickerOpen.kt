/*
 * Handles opening the room picker. It first sets the selected state from the stored form value
 * under key. It then launches a coroutine in the given scope that loads the rooms and expands the
 * popup. The selection is set synchronously, before the fetch begins.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//备注：CRRoomPicker打开回调 — 将已存值回显到选中状态，再加载诊室列表
class RoomPickerOpen(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<CloudItemBean?>,
    private val listState: MutableState<List<CloudItemBean>>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A missing key gives a null selection. A stored value such as 12 becomes
        // CloudItemBean(value = "12"), which carries only the value.
        CloudAddFilmingActivity.setItemState(
            itemState = selectedState,
            item = model.formValues[key]?.let { v ->
                CloudItemBean(value = v.toString())
            })
        // invoke returns at once; the list and the expansion change later, once fetchRooms
        // completes.
        scope.launch {
            loadRoomOptions(
                model = model,
                listState = listState,
                expandedState = expandedState
            )
        }
    }
}
