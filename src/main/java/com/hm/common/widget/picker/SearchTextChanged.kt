/*
 * Returns a handler that writes each new query into the shared search text state.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

fun onTextChanged(searchText: MutableState<String>): (String) -> Unit = { newText ->
    searchText.value = newText
}
