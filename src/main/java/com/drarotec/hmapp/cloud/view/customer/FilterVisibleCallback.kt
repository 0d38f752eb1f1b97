package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * Writes every visibility change into the given state.
 */
internal class FilterVisibleCallback(
    private val visible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        visible.value = value
    }
}
