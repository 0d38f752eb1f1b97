/*
 * Callback that sets the shared dialog flag state to false through CloudAddAppointActivity's
 * helper.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

internal class SaveButtonHideFlagAction(
    private val dataFlagState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        CloudAddAppointActivity.setDataFlagAction(dataFlagState, false)
    }
}
