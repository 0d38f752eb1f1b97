/*
 * Callable that hides the software keyboard, or does nothing when no controller is available.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHider(private val controller: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        controller?.hide()
    }
}
