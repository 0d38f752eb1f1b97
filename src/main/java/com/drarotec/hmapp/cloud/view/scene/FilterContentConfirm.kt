/*
 * Commits the filter panel by closing it, copying four pending selections from their MutableState
 * holders into the view model, then calling resetData, so the model keeps its earlier filters
 * until this runs.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Closes the filter panel, copies the chosen filters into the view model and runs the query.
 */
internal class FilterContentConfirm(
    private val model: CloudSceneViewModel,
    private val filterOpen: MutableState<Boolean>,
    private val orgSelection: MutableState<List<CloudOrgBean>>,
    private val keywordSelection: MutableState<String>,
    private val searchKeyword: MutableState<String>,
    private val itemSelection: MutableState<List<CloudItemBean>>,
) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.applyFilterOpen(filterOpen, false)
        model.orgSelection = CloudSceneActivity.getOrgSelection(orgSelection)
        // keywordSelection and searchKeyword hold the start and end dates that FilterContentSlot's
        // date picker writes, which is why they feed startDate and endDate.
        model.startDate = CloudSceneActivity.getKeywordSelection(keywordSelection)
        model.endDate = CloudSceneActivity.getSearchKeyword(searchKeyword)
        model.stateOptions = CloudSceneActivity.getItemSelection(itemSelection)
        // Called only after all four fields are set, so anything it reads from the model sees the
        // confirmed filters.
        model.resetData()
    }
}
