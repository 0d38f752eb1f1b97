/*
 * A callback for a tag-type selection: it stores the chosen list in tagTypes, then passes false
 * for flag to setFilterVisible2FromState.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean

internal class FilterContent5Selection(
    private val tagTypes: MutableState<List<CloudTagTypeBean>>,
    private val flag: MutableState<Boolean>
) : (List<CloudTagTypeBean>) -> Unit {
    override fun invoke(selected: List<CloudTagTypeBean>) {
        CloudAppointActivity.setTagTypesFromState(tagTypes, selected)
        // This runs after the list is stored, so the flag changes only once the selection is
        // saved. An empty list is stored as given.
        CloudAppointActivity.setFilterVisible2FromState(flag, false)
    }
}
