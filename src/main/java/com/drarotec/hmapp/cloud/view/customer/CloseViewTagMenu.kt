/*
 * A no-argument callback that hides the tag view menu by clearing the given state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

class CloseViewTagMenu(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        updateViewTagMenuShown(state, false)
    }
}
