/*
 * A text-change handler that ignores its input and does nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

internal object CancelSymptomDialogOnTextChanged : (String) -> Unit {
    override fun invoke(input: String) {}
}
