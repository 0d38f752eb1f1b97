package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class CancelReasonUpdater(private val state: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        // Whitespace-only input is stored as empty, so it fails the confirm
        // check.
        state.value = if (text.isBlank()) "" else text
    }
}
