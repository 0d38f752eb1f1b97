/*
 * A no-argument callback that on each call passes its Boolean state and true to
 * CloudAppointActivity.setFlagVisibleFromState2, the opposite of TriagePicker2Action.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class TriagePicker5Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setFlagVisibleFromState2(state, true)
}
