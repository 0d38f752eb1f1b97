/*
 * Chip click handler that forwards its id to onToggle unless disabled was true at construction, in
 * which case the click does nothing.
 */
package com.hm.common.widget.picker

internal class TagChipClickAction<K>(
    private val disabled: Boolean,
    private val onToggle: (K) -> Unit,
    private val id: K
) : () -> Unit {
    override fun invoke() {
        if (!disabled) {
            onToggle(id)
        }
    }
}
