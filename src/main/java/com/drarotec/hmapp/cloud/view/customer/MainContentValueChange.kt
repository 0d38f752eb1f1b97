/*
 * Passes each edit of the amount text to writeInput on the shared text state.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class MainContentValueChange(
    private val amountText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        amountText.writeInput(text)
    }
}
