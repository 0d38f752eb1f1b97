/*
 * Empties the field named by the key and the ctf_CTImagingId field, writing an empty label and
 * value to each.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

class CRTypeClearAction(
    private val model: CloudAddAppointViewModel,
    private val key: String
) {
    operator fun invoke() {
        model.applyFieldChange(key, "", "")
        model.applyFieldChange("ctf_CTImagingId", "", "")
    }
}
