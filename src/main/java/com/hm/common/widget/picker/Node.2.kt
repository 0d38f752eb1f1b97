package com.hm.common.widget.picker

/**
 * Data class equality compares data, children and disabled, recursing through the whole subtree.
 */
data class Node<T>(val data: T, val children: List<Node<T>>, val disabled: Boolean)
