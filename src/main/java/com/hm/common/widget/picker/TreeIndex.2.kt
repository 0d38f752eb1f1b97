package com.hm.common.widget.picker

/**
 * Map lookups use the keys' equals and hashCode; null is a valid key.
 */
class TreeIndex(val nodes: List<Node<*>>, val index: Map<Any?, Node<*>>)
