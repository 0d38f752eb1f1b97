/*
 * No-argument callback that hides the department picker by setting the shared visibility state to
 * false.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class DismissDeptPicker(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSlotAppointActivity.forwardSetDeptPickerVisible(state, false)
    }
}
