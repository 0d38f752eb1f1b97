/*
 * Hides the software keyboard when called, and does nothing if no controller was given.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.platform.SoftwareKeyboardController

private class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
    }
}
