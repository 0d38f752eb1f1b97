package com.hm.common.widget.picker

/** Tree node carrying the source data, its children, a [disabled] flag and
 *  the [leafData] beneath it. */
data class Node(
    val data: Any?,
    val children: List<Node>,
    val disabled: Boolean,
    val leafData: List<Any?>
)
