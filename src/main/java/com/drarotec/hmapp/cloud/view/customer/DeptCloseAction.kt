package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

private class DeptCloseAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only lowers the flag; the loaded list state is left unchanged.
     */
    override fun invoke() {
        CloudProjectRefundActivity.writeFlagState(flag, false)
    }
}
