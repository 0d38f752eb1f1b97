/*
 * A no-argument callback that on each call passes its Boolean state and false to
 * CloudAppointActivity.setFlagVisibleFromState2.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class TriagePicker2Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setFlagVisibleFromState2(state, false)
}
