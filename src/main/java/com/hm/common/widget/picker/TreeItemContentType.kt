package com.hm.common.widget.picker

// Tree items carry no content type.
fun itemContentType(nodes: List<SearchPathNode>): (Int) -> Any? = { index ->
    nodes[index]
    null
}
