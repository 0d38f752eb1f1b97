/*
 * Handles a choice in the type picker by closing the picker first and then passing the chosen
 * code, parsed as an integer, to selectProjectType.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel
import unnamed.StringUtils

internal class TypePickedHandler(
    private val state: MutableState<Boolean>,
    private val model: CloudAppointProjectViewModel
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) = onTypeSelected(selected)

    fun onTypeSelected(selected: CloudItemBean) {
        CloudAppointProjectActivity.Companion.setProjectTypePickerFlag(state, false)
        // A null code or a null parse result skips selectProjectType, but the picker is closed in
        // either case.
        StringUtils.toIntOrNull(selected.code ?: return)?.let { model.selectProjectType(it) }
    }
}
