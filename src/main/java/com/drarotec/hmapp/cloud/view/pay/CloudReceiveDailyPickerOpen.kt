/*
 * Sets the shared picker visibility flag to true, the counterpart of the close callback.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

internal class CloudReceiveDailyPickerOpen(private val pickerShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        pickerShown.value = true
    }
}
