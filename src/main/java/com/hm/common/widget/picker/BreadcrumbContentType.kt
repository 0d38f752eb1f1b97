package com.hm.common.widget.picker

// Breadcrumb items carry no content type.
fun breadcrumbContentType(pairs: List<Pair<Int, String>>): (Int) -> Any? = { index ->
    pairs[index]
    null
}
