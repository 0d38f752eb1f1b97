/*
 * A no-argument callback that on each call passes its Boolean state and false to
 * CloudAppointActivity.setFilterVisible2FromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class FilterContent4Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setFilterVisible2FromState(state, false)
}
