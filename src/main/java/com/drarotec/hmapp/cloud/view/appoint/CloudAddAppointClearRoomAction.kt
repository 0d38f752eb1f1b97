/*
 * Clears the form field keyed by code, then also clears the ctf_CTVisitdoctor_id field, each with
 * empty text and value.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointClearRoomAction(
    private val viewModel: CloudAddAppointViewModel,
    private val code: String
) : () -> Unit {
    override fun invoke() {
        viewModel.applyFieldChange(code, "", "")
        val str = "ctf_CTVisitdoctor_id"
        viewModel.applyFieldChange(str, "", "")
    }
}
