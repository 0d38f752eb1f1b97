/*
 * Fetches the type list from the view model inside a coroutine, writes it into the list state,
 * then opens the dropdown.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：加载影像类型列表后写入状态列表并展开弹窗
suspend fun loadTypeOptions(
    model: CloudAddFilmingViewModel,
    listState: MutableState<List<CloudSelectItemBean>>,
    expandedState: MutableState<Boolean>
) {
    val list = model.fetchTypes()
    CloudAddFilmingActivity.setTypeListState(listState = listState, items = list)
    // The popup is expanded only after the list is stored, so it opens showing the fetched types.
    CloudAddFilmingActivity.setTypeExpandedState(expandedState = expandedState, expanded = true)
}
