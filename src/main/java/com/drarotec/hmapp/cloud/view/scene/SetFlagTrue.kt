/*
 * Callback that sets the shared boolean state true through CloudBindCustomerActivity.setFlag.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        CloudBindCustomerActivity.setFlag(flag, true)
    }
}
