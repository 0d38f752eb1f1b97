/*
 * Sets the shared picker visibility flag to false, which recomposes readers of that state.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

internal class CloudReceiveDailyPickerClose(private val pickerShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        pickerShown.value = false
    }
}
