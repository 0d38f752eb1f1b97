/*
 * Turns each customer search result from a flow into UI state. Every emission opens the customer
 * dialog and stores the received list in the shared list state.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索客户结果收集器。
 *
 * 接收搜索到的客户列表，展示客户选择对话框。
 */
class SearchCtmCollector(private val ctmDialogOpen: MutableState<Boolean>, private val searchCtmList: MutableState<List<CloudSearchCtmBean>?>) : FlowCollector<List<CloudSearchCtmBean>?> {
    override suspend fun emit(searchCtmBeans: List<CloudSearchCtmBean>?) {
        // The dialog opens on every emission, even when the result is empty or null.
        CloudAddAppointActivity.setCtmDialogOpen(ctmDialogOpen, true)
        // A null list is stored as it is, not replaced with an empty list.
        CloudAddAppointActivity.setSearchCtmList(searchCtmList, searchCtmBeans)
    }
}
