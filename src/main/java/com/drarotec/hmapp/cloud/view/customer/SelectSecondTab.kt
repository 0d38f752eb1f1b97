/*
 * Tab-select callback that sets the shared index state to 1, the second tab.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

class SelectSecondTab(private val state: MutableIntState) : () -> Unit {

    override fun invoke() {
        state.intValue = 1
    }
}
