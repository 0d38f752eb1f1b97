/*
 * Binds one item to a select callback, so a click handler that takes no arguments calls onSelect
 * with that item.
 */
package com.hm.common.widget.picker

internal class CategoryItemSelectAction<T>(private val onSelect: (T) -> Unit, private val item: T) :
    () -> Unit {
    override fun invoke() = onSelect(item)
}
