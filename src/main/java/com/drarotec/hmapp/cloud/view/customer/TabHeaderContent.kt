/*
 * Lazy-list header with two tabs. It reads the selected index from a shared MutableIntState and
 * sends tab clicks to a TabSelectionHandler that writes back into that same state, so the
 * selection loops from state to header to handler and back to state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

internal class TabHeaderContent(
    private val selectedIndexState: MutableIntState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        renderTwoTabHeader(
            selectedIndex = getSelectedIndex(selectedIndexState),
            // Reuse the same handler while the state holder stays the same
            onTabSelected = remember(selectedIndexState) { TabSelectionHandler(selectedIndexState) }
        )
    }
}
