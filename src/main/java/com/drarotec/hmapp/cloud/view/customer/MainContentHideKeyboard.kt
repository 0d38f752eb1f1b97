/*
 * Hides the software keyboard when invoked, doing nothing if no controller was provided.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class MainContentHideKeyboard(
    private val controller: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
    }
}
