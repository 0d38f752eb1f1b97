/*
 * Renders one row of a lazy category list: for a row index it fetches the item, derives its name,
 * count and selection state through the supplied functions, and draws a CategoryItem whose click
 * hands that item to onSelect.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CategoryListItemContent<T>(
    private val items: List<T>,
    private val selected: T?,
    private val nameOf: (T) -> String,
    private val countOf: (T) -> Int,
    private val keyOf: (T) -> Any?,
    private val onSelect: (T) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list must be sized to items, or this lookup throws.
        val item = items[index]
        // An item counts as selected when its key equals the key of the current selection
        val isSelected = selected != null && keyOf(selected) == keyOf(item)
        CategoryItem(
            text = nameOf(item),
            selected = isSelected,
            count = countOf(item),
            onClick = CategoryItemSelectAction(onSelect, item)
        )
    }
}
