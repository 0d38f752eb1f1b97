/*
 * A no-argument callback that on each call passes its Boolean state and true to
 * CloudAppointActivity.setBooleanFromState4.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class FilterContent23Action(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit = CloudAppointActivity.setBooleanFromState4(state, true)
}
