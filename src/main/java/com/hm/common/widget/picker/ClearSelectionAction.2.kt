package com.hm.common.widget.picker

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The list may be null; clearing is left to clearSnapshotList.
 */
private class ClearSelectionAction(private val selected: SnapshotStateList<Any?>?) : () -> Unit {
    override fun invoke() {
        clearSnapshotList(selected)
    }
}
