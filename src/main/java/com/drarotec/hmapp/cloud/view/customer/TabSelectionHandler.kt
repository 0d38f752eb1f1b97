/*
 * Tab-click callback that stores the chosen index into its MutableIntState through
 * setSelectedIndex.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

internal class TabSelectionHandler(
    private val selectedIndexState: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        setSelectedIndex(selectedIndexState, index)
    }
}
