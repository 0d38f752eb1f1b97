package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

internal class TabSelectAction(
    private val canSelect: (Int) -> Boolean,
    private val level: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Indexes rejected by canSelect leave the level unchanged.
        if (canSelect(index)) {
            level.intValue = index
        }
    }
}
