/*
 * Turns a per-element contentType function into an index-based one over a fixed list.
 */
package com.drarotec.hmapp.cloud.view.customer

/**
 * 按下标取列表元素并求其 contentType。
 */
@Suppress("ClassName")
class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(list[p1])
}
