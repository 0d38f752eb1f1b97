/*
 * A no-argument callback that on each call passes its Boolean state and false to
 * CloudAppointActivity.setFilterVisibleFromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class FilterContent3Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setFilterVisibleFromState(state, false)
}
