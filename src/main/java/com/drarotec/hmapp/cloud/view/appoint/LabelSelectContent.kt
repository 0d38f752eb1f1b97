/*
 * Renders the view model's organisations as a three-column label picker and copies every new
 * selection into the given state.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.hm.common.widget.picker.hmLabelSelect
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

@Composable
fun LabelSelectContent(model: CloudAppointViewModel, state: MutableState<List<CloudOrgBean>>) {
    val orgs = model.orgs
    // Preselected items come from the view model, while new picks are written to the passed state.
    val selectedOrgs = model.selectedOrgs
    // Stores the picked organisations in the given state
    val onLabelSelect: (List<CloudOrgBean>) -> Unit = remember(state) {
        { selected -> state.value = selected }
    }
    // Null labels show as empty text, and each item's id serves as its key.
    hmLabelSelect(
        data = orgs,
        selections = selectedOrgs,
        onLabelSelect = onLabelSelect,
        label = { it.label.orEmpty() },
        columns = 3,
        key = { it.id }
    )
}
