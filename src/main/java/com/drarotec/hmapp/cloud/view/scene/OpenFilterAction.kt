/*
 * Sets the filter-open flag to true; FilterContentConfirm sets it back to false.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * Opens the filter panel.
 */
internal class OpenFilterAction(
    private val filterOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = CloudSceneActivity.applyFilterOpen(filterOpen, true)
}
