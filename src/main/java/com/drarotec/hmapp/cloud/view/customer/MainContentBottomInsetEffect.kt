/*
 * Tracks the keyboard's bottom inset between runs: each call compares the stored inset with the
 * new one, then saves the new one.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class MainContentBottomInsetEffect(
    private val imeBottom: Dp,
    private val focusManager: FocusManager,
    private val bottomInset: MutableState<Dp>,
) {
    // Clears focus once the keyboard inset drops back to zero.
    suspend operator fun invoke(): Unit {
        val current = bottomInset.value
        // Reads the old value before the store below, so a stored 300dp with a new 0dp clears
        // focus, but 0dp with 0dp does not.
        if (current > 0f.dp && imeBottom == 0f.dp) {
            focusManager.clearFocus()
        }
        bottomInset.value = imeBottom
    }
}
