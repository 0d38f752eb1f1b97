package com.hm.common.widget.picker

import androidx.compose.runtime.snapshots.SnapshotStateList

private class ConfirmSelectionAction<T>(
    private val onConfirm: (List<T>) -> Unit,
    private val selected: SnapshotStateList<T>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Passes a copy, so later selection edits don't alter it; dismiss runs after.
        onConfirm(selected.toList())
        onDismiss()
    }
}
