/*
 * Receives a source-tree picker result: passes false for pickerVisibleState, then hands the whole
 * picked list to setSourceTreesFromState for sourceTreesState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

private class SourceTreeSelectCallback(
    private val pickerVisibleState: MutableState<Boolean>,
    private val sourceTreesState: MutableState<List<CloudSourceTreeBean>>,
) : (List<CloudSourceTreeBean>) -> Unit {
    /**
     * The flag is set before the list is passed on, the same order used by the other select
     * callbacks in this package.
     */
    override fun invoke(selectedList: List<CloudSourceTreeBean>): Unit {
        CloudAppointActivity.setPickerVisibleFromState(
            pickerVisibleState,
            false
        )
        CloudAppointActivity.setSourceTreesFromState(
            sourceTreesState,
            selectedList
        )
    }
}
