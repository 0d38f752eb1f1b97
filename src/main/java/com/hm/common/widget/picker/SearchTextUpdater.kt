/*
 * Text-change callback that writes each new string into the shared search state; invoke and
 * updateText perform the same write.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

internal class SearchTextUpdater(private val searchText: MutableState<String>) : (String) -> Unit {
    fun updateText(value: String) = run { searchText.value = value }
    override fun invoke(p1: String) = updateText(p1)
}
