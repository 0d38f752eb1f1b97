/*
 * Confirm handler for a numeric input dialog: it parses the field's text as a Double and rejects
 * it, with a LogUtil.show message, if it is unparsable or outside minValue..maxValue; otherwise it
 * closes and confirms.
 */
package com.hm.common.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import unnamed.LogUtil

internal class HmInputDialogConfirmAction(
    private val minValue: Int,
    private val maxValue: Int,
    private val onClosed: () -> Unit,
    private val onConfirm: (String) -> Unit,
    private val state: MutableState<TextFieldValue>
) : () -> Unit {

    override fun invoke() {
        val text = state.value.text
        val d = text.toDoubleOrNull()
        if (d == null) {
            LogUtil.show("请输入有效数字")
            return
        }
        // The bounds are inclusive. With minValue 1 and maxValue 10, "1.0" and "10" pass, while
        // "10.5" stops at the upper check.
        if (d < minValue) {
            LogUtil.show("最小值为$minValue")
            return
        }
        if (d > maxValue) {
            LogUtil.show("最大值为$maxValue")
            return
        }

        // The caret moves to the end of the unchanged text. onClosed runs before onConfirm, which
        // receives the original string rather than the parsed Double.
        state.value = TextFieldValue(text = text, selection = TextRange(text.length))
        onClosed.invoke()
        onConfirm.invoke(text)
    }
}
