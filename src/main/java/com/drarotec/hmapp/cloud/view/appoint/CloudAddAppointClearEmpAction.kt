/*
 * Clears the form field keyed by code, writing empty strings for both its shown text and its
 * value.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointClearEmpAction(
    private val viewModel: CloudAddAppointViewModel,
    private val code: String
) : () -> Unit {
    override fun invoke() {
        viewModel.applyFieldChange(code, "", "")
    }
}
