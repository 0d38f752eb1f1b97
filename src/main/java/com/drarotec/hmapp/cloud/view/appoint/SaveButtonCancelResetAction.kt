/*
 * Wraps the view model's cancelAppoint call as a no-argument callback for a button.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class SaveButtonCancelResetAction(
    private val viewModel: CloudAddAppointViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.cancelAppoint()
    }
}
