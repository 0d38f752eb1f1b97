/*
 * Builds the renderer for one tree row, which reads the node at the index, derives its label and
 * its leaf and selected flags, and passes them with a bound click handler to
 * renderTreeSelectableItem.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A node is a leaf when it has no children and is selected when its payload is in selected. The
 * divider is hidden only at the last index of siblings.
 */
fun itemContent(
    nodes: List<SearchPathNode>,
    getLabel: (Any?) -> String,
    selected: SnapshotStateList<Any?>,
    mode: SelectionTreeMode,
    siblings: List<*>,
    tree: TreeIndex,
    path: MutableState<List<SearchPathNode>>,
    searchText: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val node = nodes[index]
    val label = getLabel(node.payload)
    val isLeaf = node.children.isEmpty()
    val isSelected = selected.contains(node.payload)
    val enabled = node.enabled

    renderTreeSelectableItem(
        label = label,
        isLeaf = isLeaf,
        isSelected = isSelected,
        enabled = enabled,
        mode = mode,
        showDivider = index < siblings.lastIndex,
        onClick = onItemClickWrapper(node, mode, selected, tree, path, searchText)
    )
}
