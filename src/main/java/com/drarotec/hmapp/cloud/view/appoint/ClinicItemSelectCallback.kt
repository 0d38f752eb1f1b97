/*
 * Handles a single item picked for the clinic slot: passes false for booleanThreeState, then hands
 * the picked CloudItemBean to setClinicBeanFromState for clinicBeanState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private class ClinicItemSelectCallback(
    private val booleanThreeState: MutableState<Boolean>,
    private val clinicBeanState: MutableState<CloudItemBean>,
) : (CloudItemBean) -> Unit {
    fun selectItem(selected: CloudItemBean): Unit {
        CloudAppointActivity.setBooleanFromState3(
            booleanThreeState,
            false
        )
        CloudAppointActivity.setClinicBeanFromState(
            clinicBeanState,
            selected
        )
    }

    /**
     * Delegates to selectItem, so the same two steps run whether the object is called as a
     * function or through selectItem.
     */
    override fun invoke(selected: CloudItemBean): Unit {
        selectItem(selected)
    }
}
