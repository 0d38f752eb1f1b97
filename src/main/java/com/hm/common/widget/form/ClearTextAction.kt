/*
 * A no-argument callback that clears text state held as a plain String.
 */
package com.hm.common.widget.form

import androidx.compose.runtime.MutableState

/** 用于清除 Text. */
internal class ClearTextAction(
    private val onValueChange: ((String) -> Unit),
    private val state: MutableState<String>,
) : () -> Unit {
    /**
     * The state is emptied before the callback runs, so the callback sees the cleared state.
     */
    override fun invoke() {
        state.value = ""
        onValueChange("")
    }
}
