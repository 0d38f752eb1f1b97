/*
 * Flips the shared expanded state, then shows the keyboard through the activity's keyboardHelper
 * only when the flip opened it.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class ToggleExpandAction(
    private val activity: CloudAddPhoneActivity,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setExpanded(expanded, !CloudAddPhoneActivity.isExpanded(expanded))
        // The state is read again after the write, so going from false to true shows the keyboard,
        // while closing leaves it alone.
        if (CloudAddPhoneActivity.isExpanded(expanded)) {
            activity.keyboardHelper.show()
        }
    }
}
