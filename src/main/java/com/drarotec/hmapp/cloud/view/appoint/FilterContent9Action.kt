/*
 * A no-argument callback that on each call passes its Boolean state and false to
 * CloudAppointActivity.setPickerVisibleFromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class FilterContent9Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setPickerVisibleFromState(state, false)
}
