package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * Sends every visibility change through the activity instead of setting the state here.
 */
internal class FilterVisibleCallback(
    private val visible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        CloudSelectChangeProjectActivity.writeFilterVisible(visible, value)
    }
}
