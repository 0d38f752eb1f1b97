/*
 * Looks up items[index] and passes it to onItem, returning its result; an out-of-range index
 * throws.
 */
package com.hm.common.widget.picker

class CategoryListItemAtSecond<T, R>(private val onItem: (T) -> R, private val items: List<T>) :
    (Int) -> R {
    override fun invoke(index: Int): R = onItem(items[index])
}
