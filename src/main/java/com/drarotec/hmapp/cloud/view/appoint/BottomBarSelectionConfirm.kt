/*
 * Handles confirmation in the bottom dialog by hiding the dialog and then storing the confirmed
 * list as the model's selected details.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

internal class BottomBarSelectionConfirm(
    private val model: CloudAppointProjectViewModel,
    private val state: MutableState<Boolean>
) : (List<ItemDetail>) -> Unit {
    override fun invoke(list: List<ItemDetail>) {
        CloudAppointProjectActivity.Companion.setBottomDialogFlag(state, false)
        // The confirmed list replaces the previous details outright, so items removed in the
        // dialog drop out.
        model.selectedDetails = list
    }
}
