/*
 * A callback for choosing an item. It first passes false for flag to setFlagVisibleFromState2,
 * then sets the item as the model's reception status item.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class TriagePicker3(
    private val model: CloudAppointViewModel,
    private val flag: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(it: CloudItemBean) {
        onItemSelected(it)
    }

    private fun onItemSelected(it: CloudItemBean) {
        CloudAppointActivity.setFlagVisibleFromState2(flag, false)
        model.setReceptionStatusItem(it)
        // resetData is called after setReceptionStatusItem, so the reset runs with the new item
        // already in place.
        model.resetData()
    }
}
