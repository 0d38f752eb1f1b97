/*
 * Builds confirm actions from either of two selection sources, a snapshot list or a set of tag
 * keys, each turned into a function that yields the current List<T> when the action runs.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Confirm action whose [invoke] hands the current selection to [onConfirm] and then calls
 *  [onDismiss]. */
internal class ConfirmSelectionAction<T> private constructor(
    private val onConfirm: (List<T>) -> Unit,
    private val current: () -> List<T>,
    private val onDismiss: () -> Unit,
) : () -> Unit {

    /**
     * toList copies the list on each invoke, so later edits to selected do not change what
     * onConfirm received.
     */
    constructor(onConfirm: (List<T>) -> Unit, selected: SnapshotStateList<T>, onDismiss: () -> Unit) :
        this(onConfirm, { selected.toList() }, onDismiss)

    override fun invoke() {
        // The selection is read here, at click time, not when the action was built.
        onConfirm(current())
        onDismiss()
    }

    companion object {
        /**
         * Each key in selectedTags is looked up in tagMap and keys absent from the map are
         * dropped, e.g. keys {1, 2} with map {1 to a} confirm [a].
         */
        operator fun <K, T> invoke(
            onConfirm: (List<T>) -> Unit,
            onDismiss: () -> Unit,
            selectedTags: MutableState<Set<K>>,
            tagMap: Map<K, T>
        ): ConfirmSelectionAction<T> =
            ConfirmSelectionAction(onConfirm, { selectedTags.value.mapNotNull { tagMap[it] } }, onDismiss)
    }
}
