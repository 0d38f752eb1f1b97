/*
 * A no-argument callback that, each time it runs, passes its held state and false to
 * updateDeptPickerOpen.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

private class CloudNoSlotAppointActivityBuildView8Dismiss(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudNoSlotAppointActivity.updateDeptPickerOpen(state, false)
    }
}
