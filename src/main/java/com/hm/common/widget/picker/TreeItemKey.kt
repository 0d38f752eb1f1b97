/*
 * Adapts a key function over nodes into an index-only lookup.
 */
package com.hm.common.widget.picker

fun defaultKeyProvider(
    key: (Int, SearchPathNode) -> Any,
    nodes: List<SearchPathNode>
): (Int) -> Any = { index ->
    key(index, nodes[index])
}
