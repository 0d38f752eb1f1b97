/*
 * Handles tab taps. Without a canSelect predicate it hands off to selectTab; with one, it sets
 * level to the tapped index only when canSelect returns true.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

internal class TabSelectAction(
    private val canSelect: ((Int) -> Boolean)?,
    private val level: MutableIntState,
) : (Int) -> Unit {

    constructor(state: MutableIntState) : this(null, state)

    override fun invoke(index: Int) {
        if (canSelect == null) {
            selectTab(state = level, tabIndex = index)
            return
        }
        if (canSelect(index)) {
            level.intValue = index
        }
    }
}
