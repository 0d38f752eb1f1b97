/*
 * Builds a click handler for the doc room picker: an empty cached list is fetched in a coroutine
 * first; otherwise the picker shows at once.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun docRoomClick(
    scope: CoroutineScope,
    model: CloudAppointViewModel,
    tmpItems: MutableState<List<CloudItemBean>>,
    state: MutableState<Boolean>
): () -> Unit {
    return {
        val docRoom = CloudAppointActivity.getItemsFromState4(tmpItems)
        // loadDocRoom both stores the result and sets the visibility flag, so this branch needs no
        // further work.
        if (docRoom.isEmpty()) {
            scope.launch {
                loadDocRoom(model, tmpItems, state)
            }
        } else {
            CloudAppointActivity.setBooleanFromState3(state, true)
        }
    }
}
