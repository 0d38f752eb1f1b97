/*
 * Stores a new Dp value and clears focus when the value drops from positive to zero, for example
 * 280.dp to 0.dp, but not 0.dp to 0.dp.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun projectChangeBody(
    value: Dp,
    focusManager: FocusManager,
    state: MutableState<Dp>
) {
    val previous = state.value
    if (previous > 0.dp && value == 0.dp) {
        focusManager.clearFocus()
    }
    state.value = value
}
