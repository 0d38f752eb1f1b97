/*
 * Closes the picker by passing false for the given state to the activity's setPickerOpen helper.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class ClosePickerAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSelectInstrumentActivity.setPickerOpen(state, false)
    }
}
