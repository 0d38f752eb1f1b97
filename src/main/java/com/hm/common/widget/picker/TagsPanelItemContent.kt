/*
 * Renders one cell of a lazy tag grid: it derives the item's key, label and disabled flag, and
 * draws a TagChip selected when the key is in selectedKeys.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class TagsPanelItemContent<T, K>(
    private val items: List<T>,
    private val keyOf: (T) -> K,
    private val labelOf: (T) -> String,
    private val selectedKeys: Set<K>,
    private val disabledOf: (T) -> Boolean,
    private val onToggle: (K) -> Unit
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val key = keyOf(item)
        val label = labelOf(item)
        // selectedKeys is captured at construction, so a changed selection needs a new instance to
        // show.
        val selected = selectedKeys.contains(key)
        val disabled = disabledOf(item)
        TagChip(
            text = label,
            selected = selected,
            disabled = disabled,
            onClick = TagChipClickAction(disabled, onToggle, key)
        )
    }
}
