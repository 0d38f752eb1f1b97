/*
 * Links the view model's customer search flow to a SearchCtmCollector, so each search result opens
 * the customer dialog with that list.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 客户搜索效果。
 *
 * 监听客户搜索结果并展示客户选择对话框。
 */
internal class SearchCtmEffect(private val model: CloudAddAppointViewModel, private val ctmDialogOpen: MutableState<Boolean>, private val searchCtmList: MutableState<List<CloudSearchCtmBean>?>) {
    suspend fun collectSearchCtm() {
        // collect suspends for as long as the flow keeps emitting, so the calling coroutine stays
        // busy until the flow ends or the coroutine is cancelled.
        model.getSearchCtmFlow().collect(SearchCtmCollector(ctmDialogOpen, searchCtmList))
    }
}
