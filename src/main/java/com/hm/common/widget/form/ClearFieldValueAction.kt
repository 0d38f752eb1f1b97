/*
 * A no-argument callback that empties the text of the held TextFieldValue, then passes the empty
 * string to the change callback.
 */
package com.hm.common.widget.form

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearFieldValueAction(
    private val onValueChange: (String) -> Unit,
    private val state: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        state.value = state.value.copy(text = "")
        onValueChange("")
    }
}
