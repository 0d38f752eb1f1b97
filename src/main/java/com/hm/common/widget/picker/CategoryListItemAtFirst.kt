/*
 * Maps an index to onItem applied to items at that index; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package com.hm.common.widget.picker

class CategoryListItemAtFirst<T, R>(private val onItem: (T) -> R, private val items: List<T>) :
    (Int) -> R {
    override fun invoke(index: Int): R = onItem(items[index])
}
