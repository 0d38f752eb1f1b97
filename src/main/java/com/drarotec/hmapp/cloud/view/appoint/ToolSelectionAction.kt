/*
 * Toggles one tool in the view model's appointment list. A selected tool is removed. An unselected
 * tool is added, and single-select mode empties the list first; the added tool also gets a default
 * project and slot time.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel

internal class ToolSelectionAction(
    private val selected: Boolean,
    private val model: CloudSelectInstrumentViewModel,
    private val activity: CloudSelectInstrumentActivity,
    private val bean: CloudAppointToolBean
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            // Removal matches on hId, so every entry that shares that hId is dropped.
            model.appointTools =
                model.appointTools.filterNot { it.hId == bean.hId }
        } else {
            if (CloudSelectInstrumentActivity.readSingleSelect(activity)) {
                model.appointTools = emptyList()
            }
            model.appointTools = model.appointTools + bean
            // An existing project is kept. Otherwise the first project detail is used, or null
            // when there are none.
            if (bean.associationProject == null) {
                bean.associationProject = model.projectDetails.firstOrNull()
            }
            model.applyDefaultSlotTime(bean)
        }
    }
}
