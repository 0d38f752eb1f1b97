/*
 * Stores each string it is given in the wrapped MutableState, so Compose readers of that state
 * recompose.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

private class SetValueLambda(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        setValue(p1)
    }

    fun setValue(value: String) {
        state.value = value
    }


}
