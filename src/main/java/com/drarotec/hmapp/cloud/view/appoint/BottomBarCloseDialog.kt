/*
 * Hides the bottom dialog by setting its flag to false through the activity companion, leaving the
 * selection untouched.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class BottomBarCloseDialog(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        CloudAppointProjectActivity.Companion.setBottomDialogFlag(state, false)
    }
}
