/*
 * Tab-select callback that sets the shared index state to 0, the first tab.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

class SelectFirstTab(private val state: MutableIntState) : () -> Unit {

    override fun invoke() {
        state.intValue = 0
    }
}
