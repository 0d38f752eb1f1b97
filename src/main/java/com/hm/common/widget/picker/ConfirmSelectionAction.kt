package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState

internal class ConfirmSelectionAction<K, T>(
    private val onConfirm: (List<T>) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedTags: MutableState<Set<K>>,
    private val tagMap: Map<K, T>
) : () -> Unit {
    override fun invoke() {
        // Keys missing from tagMap are dropped; onConfirm runs before onDismiss.
        onConfirm(getSelectedTagSet(selectedTags).mapNotNull { tagMap[it] })
        onDismiss()
    }
}
