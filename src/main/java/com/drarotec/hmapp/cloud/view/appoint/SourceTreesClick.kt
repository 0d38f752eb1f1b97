/*
 * Builds a click handler for the source tree picker that fetches trees lazily: when the cached
 * list is empty it loads them in a coroutine; otherwise it shows the picker directly.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun sourceTreesClick(
    scope: CoroutineScope,
    model: CloudAppointViewModel,
    tmpSourceTrees: MutableState<List<CloudSourceTreeBean>>,
    state: MutableState<Boolean>
): () -> Unit {
    return {
        val trees = CloudAppointActivity.getSourceTreesFromState2(tmpSourceTrees)
        // Each click while the list is still empty starts another fetch.
        if (trees.isEmpty()) {
            scope.launch {
                loadSourceTrees(model, tmpSourceTrees, state)
            }
        } else {
            CloudAppointActivity.setPickerVisibleFromState(state, true)
        }
    }
}
