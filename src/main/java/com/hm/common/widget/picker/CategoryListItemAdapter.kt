/*
 * Wraps an item function as a (T) -> R object and forwards each call unchanged to onItem.
 */
package com.hm.common.widget.picker

internal class CategoryListItemAdapter<T, R>(
    private val onItem: (T) -> R
) : (T) -> R {
    override fun invoke(item: T): R = onItem(item)
}
