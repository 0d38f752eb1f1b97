/*
 * Callback that sets the org-picker visibility state to false, hiding the picker.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class OrgPickerCloser(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSlotAppointActivity.forwardSetOrgPickerVisible(state, false)
    }
}
