/*
 * A callback with no arguments that, when invoked, passes its room state holder and null to
 * CloudAppointActivity.setRoomBeanFromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private class ClearRoomBeanAction(
    private val roomBeanState: MutableState<CloudItemBean?>
) : () -> Unit {
    override fun invoke() {
        CloudAppointActivity.setRoomBeanFromState(roomBeanState, null)
    }
}
