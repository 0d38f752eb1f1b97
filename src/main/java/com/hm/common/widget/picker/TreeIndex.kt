package com.hm.common.widget.picker

/** Root nodes of the tree together with a lookup map. Map lookups use the keys' equals and
 *  hashCode; null is a valid key. */
class TreeIndex(
    val roots: List<Node<*>>,
    val lookup: Map<Any?, Node<*>>,
) {
    val nodes: List<Node<*>> get() = roots
    val index: Map<Any?, Node<*>> get() = lookup
}
