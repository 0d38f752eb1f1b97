package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

/**
 * Forwards each tapped tab index unchanged to selectTab for the shared state.
 */
class TabSelectAction(private val state: MutableIntState) : (Int) -> Unit {

    override fun invoke(it: Int) {
        selectTab(state = state, tabIndex = it)
    }
}
