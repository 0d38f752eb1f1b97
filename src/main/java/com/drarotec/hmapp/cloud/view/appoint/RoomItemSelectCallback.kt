/*
 * Handles a single item picked for the room slot: passes false for flagVisibleState, then hands
 * the picked item to setRoomBeanFromState for roomBeanState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private class RoomItemSelectCallback(
    private val flagVisibleState: MutableState<Boolean>,
    private val roomBeanState: MutableState<CloudItemBean>,
) : (CloudItemBean) -> Unit {
    fun selectItem(selected: CloudItemBean): Unit {
        CloudAppointActivity.setFlagVisibleFromState(
            flagVisibleState,
            false
        )
        CloudAppointActivity.setRoomBeanFromState(
            roomBeanState,
            selected
        )
    }

    /**
     * Forwards to selectItem, so calling the object and calling selectItem have the same effect.
     */
    override fun invoke(selected: CloudItemBean): Unit {
        selectItem(selected)
    }
}
