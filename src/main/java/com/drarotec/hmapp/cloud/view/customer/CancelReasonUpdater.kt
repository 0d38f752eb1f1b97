package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class CancelReasonUpdater(private val state: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        // Trimmed before storing, so whitespace-only input ends up empty and fails the confirm
        // check.
        state.value = text.trim()
    }
}
