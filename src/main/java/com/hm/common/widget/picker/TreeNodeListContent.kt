/*
 * Fills a lazy list with one selectable row per node, giving each row its label, a leaf flag, its
 * disabled state and a selection state from selectionState. Row clicks go to handleClick with the
 * tree, selection and stack states. Toggling a row changes the shared selected list through the
 * node's leafData.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/** [LazyListScope] content that renders one [treeSelectableItem] row per
 *  node in [nodes]. */
internal class TreeNodeListContent(
    private val nodes: List<Node<Any?>>,
    private val labelOf: (Any?) -> String,
    private val selected: SnapshotStateList<Any?>,
    private val matcher: (Any?, Any?) -> Boolean,
    private val tree: TreeIndex,
    private val navStack: MutableState<List<Node<Any?>>>,
    private val breadcrumbs: MutableState<List<Node<Any?>>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by the hash of each node's data rather than by position.
        scope.items(nodes.size, key = { index -> nodes[index].data.hashCode() }) { index ->
            val node = nodes[index]
            // The fifth argument is true on every row but the last. Checking adds only leaf items
            // that the matcher finds nowhere in selected, so leafData [a, b] with selected [b]
            // gives [b, a]. Unchecking removes each selected entry that matches any leaf item.
            treeSelectableItem(
                labelOf(node.data),
                node.children.isEmpty(),
                selectionState(selected, matcher, node),
                node.disabled,
                index < nodes.lastIndex,
                onClick = { node.handleClick(tree, selected, matcher, navStack, breadcrumbs) },
                onSelected = { checked ->
                    if (checked) node.leafData.forEach { item ->
                        if (selected.none { matcher(item, it) }) selected.add(item)
                    }
                    else selected.removeAll { r -> node.leafData.any { item -> matcher(item, r) } }
                },
            )
        }
    }
}
