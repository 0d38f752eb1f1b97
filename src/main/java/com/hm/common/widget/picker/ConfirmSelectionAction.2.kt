package com.hm.common.widget.picker

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Confirm action whose [invoke] hands a copy of the current selection to
 *  [onConfirm] and then calls [onDismiss]. */
internal class ConfirmSelectionAction(
    private val onConfirm: (List<Any?>) -> Unit,
    private val selected: SnapshotStateList<Any?>,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // toList copies the selection, so later edits to selected do not change the confirmed
        // list.
        onConfirm(selected.toList())
        // Runs only after onConfirm has returned.
        onDismiss()
    }
}
