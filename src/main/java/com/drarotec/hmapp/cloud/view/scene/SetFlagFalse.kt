/*
 * Callback that sets the shared boolean state false through CloudBindCustomerActivity.setFlag.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class SetFlagFalse(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CloudBindCustomerActivity.setFlag(flag, false)
    }
}
