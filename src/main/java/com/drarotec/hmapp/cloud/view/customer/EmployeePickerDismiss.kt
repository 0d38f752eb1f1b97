/*
 * Closes the employee picker by setting the shared open flag to false.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

class EmployeePickerDismiss(
    private val open: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        open.value = false
    }
}
