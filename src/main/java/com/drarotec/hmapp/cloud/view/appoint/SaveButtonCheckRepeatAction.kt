/*
 * Callback that clears the view model's saving flag, then calls checkRepeat, so the flag is false
 * when the check starts.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class SaveButtonCheckRepeatAction(
    private val viewModel: CloudAddAppointViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setSaving2(false)
        viewModel.checkRepeat()
    }
}
