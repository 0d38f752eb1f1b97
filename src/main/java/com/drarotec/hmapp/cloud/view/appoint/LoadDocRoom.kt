/*
 * Fetches doc room items from the view model, stores them, then shows the picker.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

internal suspend fun loadDocRoom(
    model: CloudAppointViewModel,
    docRoom: MutableState<List<CloudItemBean>>,
    pickerVisible: MutableState<Boolean>
) {
    val result = model.docRoom()
    CloudAppointActivity.setItemsFromState5(docRoom, result)
    // This runs after the items are stored, so the picker opens with data.
    CloudAppointActivity.setBooleanFromState3(pickerVisible, true)
}
