/*
 * Writes a picked range into two MutableState holders, start first and then end, without touching
 * the view model.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

internal class CloudReceiveDateRangeChanged(
    private val startState: MutableState<String>,
    private val endState: MutableState<String>
) : (String, String) -> Unit {
    override fun invoke(start: String, end: String) {
        startState.value = start
        endState.value = end
    }
}
