/*
 * No-argument callback that hides the project type picker by setting its flag to false through the
 * activity companion.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class CloseTypePickerAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = CloudAppointProjectActivity.Companion.setProjectTypePickerFlag(state, false)
}
