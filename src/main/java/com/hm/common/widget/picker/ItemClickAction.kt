/*
 * Binds one node and the picker's shared selection, tree, path and search state into a no-argument
 * click handler that calls handleItemClick.
 */
package com.hm.common.widget.picker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

fun onItemClickWrapper(
    node: SearchPathNode,
    mode: SelectionTreeMode,
    selected: SnapshotStateList<Any?>,
    tree: TreeIndex,
    path: MutableState<List<SearchPathNode>>,
    searchText: MutableState<String>
): () -> Unit = {
    handleItemClick(mode, selected, tree, path, searchText, node)
}
