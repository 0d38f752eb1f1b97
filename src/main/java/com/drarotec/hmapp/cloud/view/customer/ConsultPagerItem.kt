/*
 * Draws the two-tab header as a list item, driven by a shared selected-index state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

// 选项卡头部
class ConsultPagerItem(private val state: MutableIntState) {

    @Composable
    fun renderPager(scope: LazyItemScope) {
        val selectedIndex = selectedTab(state)
        // The select callback is remembered per state object, so recomposition reuses it instead
        // of building a new one.
        invokeTwoTabHeader(
            selectedIndex = selectedIndex,
            onSelect = remember(state) { TabSelectAction(state) }
        )
    }
}
