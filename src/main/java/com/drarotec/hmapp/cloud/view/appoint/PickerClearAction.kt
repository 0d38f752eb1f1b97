/*
 * Empties the picker field under the key through the view model. Clearing ctf_fuc_date also
 * empties ctf_fuctime and ctf_msgtime2.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

class PickerClearAction(
    private val model: CloudAddAppointViewModel,
    private val key: String
) {
    operator fun invoke() {
        model.applyFieldChange(key, "", "")
        // The time fields depend on the date, so they are cleared with it.
        if (key == "ctf_fuc_date") {
            model.applyFieldChange("ctf_fuctime", "", "")
            model.applyFieldChange("ctf_msgtime2", "", "")
        }
    }
}
