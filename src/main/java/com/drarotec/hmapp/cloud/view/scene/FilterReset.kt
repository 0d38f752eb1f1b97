/*
 * Closes the filter panel, clears the model's filters through resetFilters, and then calls
 * resetData so the reload sees the cleared filters.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class FilterReset(private val model: CloudSceneViewModel, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.applyFilterOpen(state, false)
        model.resetFilters()
        model.resetData()
    }
}
