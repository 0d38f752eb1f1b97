/*
 * Closes the default-flag picker by passing false to setDefaultExpanded on the shared expanded
 * state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class ClearDefaultExpandedAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setDefaultExpanded(expanded, false)
    }
}
