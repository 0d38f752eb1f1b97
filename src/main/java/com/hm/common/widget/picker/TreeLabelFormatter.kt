/*
 * Adapts a typed label function to untyped values through an unchecked cast.
 */
package com.hm.common.widget.picker

private class TreeLabelFormatter<T>(private val label: (T) -> String) : (Any?) -> CharSequence {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): CharSequence = label(v as T)
}
