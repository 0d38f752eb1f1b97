package com.hm.common.widget.picker

import androidx.compose.runtime.snapshots.SnapshotStateList

/** Clear action whose [invoke] passes [selected] to [clearSelectedList]. */
internal class ClearSelectionAction(
    private val selected: SnapshotStateList<Any?>?,
) : () -> Unit {
    /**
     * Each call clears the same shared list held by this action. The list may be null; clearing
     * is then left to clearSnapshotList.
     */
    override fun invoke() = if (selected != null) clearSelectedList(selected) else clearSnapshotList(selected)
}
