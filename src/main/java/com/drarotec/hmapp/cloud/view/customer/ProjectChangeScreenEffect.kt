/*
 * Clears focus when the tracked height drops from a positive value to zero, then stores the
 * current value for the next call.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal suspend fun projectChangeScreenEffect(
    currentDp: Float,
    focusManager: FocusManager,
    dpState: MutableState<Dp>,
) {
    // For example, a stored 300 dp and a current 0 clear focus; a stored 0 and a current 0 do not.
    if (dpState.value > 0.dp && currentDp.dp == 0.dp) {
        focusManager.clearFocus()
    }
    // This runs after the check because the check must read the previous value.
    dpState.value = currentDp.dp
}
