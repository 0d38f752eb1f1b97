/*
 * Suspends on the view model's source list fetch, saves the trees into state, and then turns the
 * picker on.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

internal suspend fun loadSourceTrees(
    model: CloudAppointViewModel,
    sourceTrees: MutableState<List<CloudSourceTreeBean>>,
    showPicker: MutableState<Boolean>
) {
    val list = model.sourceList()
    CloudAppointActivity.setSourceTreesFromState2(sourceTrees, list)
    // This runs after the store, so the picker opens already filled.
    CloudAppointActivity.setPickerVisibleFromState(showPicker, true)
}
