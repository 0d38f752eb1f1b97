/*
 * Callback that only clears the view model's saving flag, starting neither a check nor a save.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class SaveButtonResetSavingAction(
    private val viewModel: CloudAddAppointViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setSaving2(false)
    }
}
