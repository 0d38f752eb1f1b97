/*
 * No-argument callback that shows the project type picker by setting its flag to true through the
 * activity companion.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class OpenTypePickerAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = CloudAppointProjectActivity.Companion.setProjectTypePickerFlag(state, true)
}
