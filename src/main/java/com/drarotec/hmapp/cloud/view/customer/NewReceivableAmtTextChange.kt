/*
 * Writes each edited text straight into the given state, with no filtering or validation.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class NewReceivableAmtTextChange(private val state: MutableState<String>) {
    fun onTextChanged(text: String) {
        state.value = text
    }
}
