/*
 * Turns a per-element key function into an index-based key lookup over a fixed list.
 */
package com.drarotec.hmapp.cloud.view.customer

/**
 * 按下标取列表元素并求其 key。
 */
@Suppress("ClassName")
class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val list: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(list[p1])
}
