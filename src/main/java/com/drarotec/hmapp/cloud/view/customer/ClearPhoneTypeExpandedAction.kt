/*
 * Closes the phone-type picker by passing false to setPhoneTypeExpanded on the shared expanded
 * state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class ClearPhoneTypeExpandedAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setPhoneTypeExpanded(expanded, false)
    }
}
