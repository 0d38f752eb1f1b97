/*
 * Action that resets the shared tag selection to an empty set, deselecting every tag in one write.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

internal class ClearTagsAction<K>(private val selectedTags: MutableState<Set<K>>) : () -> Unit {
    override fun invoke() = run { selectedTags.value = emptySet() }
}
