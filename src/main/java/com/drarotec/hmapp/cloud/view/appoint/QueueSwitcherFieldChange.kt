/*
 * Handles a boolean switch change by writing the value into the view model's detail field named by
 * fieldName.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class QueueSwitcherFieldChange(
    private val viewModel: CloudAddAppointViewModel,
    private val fieldName: String
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel.updateDetailField(fieldName, value)
        // The "ctf_isCT" switch also toggles the dependent forms
        if (fieldName == "ctf_isCT") {
            // The hidden flag is the inverse of the switch, so true shows the items and false
            // hides them.
            viewModel.setCtItemsHidden(!value)
        }
    }
}
