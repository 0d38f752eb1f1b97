/*
 * Writes each string it receives into the given state unchanged.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

class StateTextSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(v: String) {
        state.value = v
    }
}
