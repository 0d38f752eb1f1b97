/*
 * Opens the employee picker by passing the shared open flag and true to
 * CloudSceneActivity.applyEmployeePickerOpen.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

class EmployeePickerOpen(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.applyEmployeePickerOpen(state, true)
    }
}
