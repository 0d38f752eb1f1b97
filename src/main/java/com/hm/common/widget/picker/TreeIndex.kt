package com.hm.common.widget.picker

/** Root nodes of the tree together with a lookup map. */
class TreeIndex(
    val roots: List<Node>,
    val lookup: Map<Any?, Node>,
)
