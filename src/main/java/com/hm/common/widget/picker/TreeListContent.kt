/*
 * Emits one tree row per node into a lazy list. Every row gets the same selection list, expanded
 * set and visibility flag, so changes in one row are seen by all rows. Each row's nesting level is
 * one deeper than this list's level.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private class TreeListContent(
    val items: List<Node<*>>,
    val labelOf: (Any?) -> CharSequence,
    val selected: SnapshotStateList<Any?>,
    val mode: SelectionTreeMode,
    private val level: Int,
    private val index: TreeIndex,
    private val expanded: MutableState<Set<Any?>?>,
    private val showTrees: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys are list positions, which are unique within this list, so rows are keyed by where
        // they sit and not by which node they hold.
        scope.itemsIndexed(items, key = { position, _ -> position }) { _, node ->
            TreeItem(
                node = node,
                labelOf = labelOf,
                selected = selected,
                mode = mode,
                level = level + 1,
                index = index,
                expanded = expanded,
                showTrees = showTrees
            )
        }
    }
}
