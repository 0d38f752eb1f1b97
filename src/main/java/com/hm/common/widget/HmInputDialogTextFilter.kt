/*
 * Text-change handler that writes only the digits of each edit into shared state.
 */
package com.hm.common.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 输入数字过滤器
 */
internal class HmInputDialogTextFilter(
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newTfValue: TextFieldValue) {
        // 只保留数字
        val filtered = newTfValue.text.filter { it.isDigit() }
        // Keeps newTfValue's selection and composition, replacing only its text, so "1.5" becomes
        // "15".
        state.value = newTfValue.copy(text = filtered)
    }
}
