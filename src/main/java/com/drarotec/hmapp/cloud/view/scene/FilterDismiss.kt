/*
 * Closes the filter panel by passing the shared open flag and false to
 * CloudSceneActivity.applyFilterOpen.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class FilterDismiss(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.applyFilterOpen(state, false)
    }
}
