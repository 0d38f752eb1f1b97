/*
 * Closes the relation picker by passing false to setRelationExpanded on the shared expanded state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class ClearRelationExpandedAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setRelationExpanded(expanded, false)
    }
}
