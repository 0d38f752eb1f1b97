/*
 * Fetches the room list from the view model inside a coroutine, writes it into the list state,
 * then opens the dropdown.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：加载诊室列表后写入状态列表并展开弹窗
suspend fun loadRoomOptions(
    model: CloudAddFilmingViewModel,
    listState: MutableState<List<CloudItemBean>>,
    expandedState: MutableState<Boolean>
) {
    val list = model.fetchRooms()
    CloudAddFilmingActivity.setItemListState(listState = listState, items = list)
    // The popup is expanded only after the list is stored, so it opens showing the fetched rooms.
    CloudAddFilmingActivity.setRoomExpandedState(expandedState = expandedState, expanded = true)
}
