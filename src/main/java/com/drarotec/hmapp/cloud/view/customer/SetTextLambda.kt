/*
 * A callback that writes each string it receives into the held Compose state, so readers of that
 * state recompose.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

private class SetTextLambda(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        setText(p1)
    }

    fun setText(text: String) {
        state.value = text
    }


}
