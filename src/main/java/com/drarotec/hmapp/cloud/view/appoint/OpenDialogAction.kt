/*
 * Opens a dialog by passing true for the given state to the activity's setDialogOpen helper.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSelectInstrumentActivity.setDialogOpen(state, true)
    }
}
