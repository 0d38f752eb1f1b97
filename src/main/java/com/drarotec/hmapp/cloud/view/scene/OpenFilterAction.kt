package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * Opens the filter panel.
 */
private class OpenFilterAction(
    private val filterOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Sets the flag to true; confirming the filters sets it back to false.
     */
    override fun invoke() = CloudSceneActivity.applyFilterOpen(filterOpen, true)
}
