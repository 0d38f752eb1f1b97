/*
 * On each edit, removes every character except digits and dots. If the filtered text still has
 * more than one dot, the edit is dropped and the state keeps its previous value.
 */
package com.hm.common.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class DecimalTextFilter(private val state: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(newTfValue: TextFieldValue) {
        val str = newTfValue.text.filter { it.isDigit() || it == '.' }
        if (str.count { it == '.' } <= 1) {
            state.value = newTfValue.copy(str)
        }
    }
}
