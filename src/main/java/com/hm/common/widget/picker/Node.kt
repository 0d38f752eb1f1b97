package com.hm.common.widget.picker

/** Tree node carrying the source data, its children, a [disabled] flag and
 *  the [leafData] beneath it. Data class equality compares them all, recursing through the whole
 *  subtree. */
data class Node<T>(
    val data: T,
    val children: List<Node<T>>,
    val disabled: Boolean,
    val leafData: List<Any?> = emptyList()
)
