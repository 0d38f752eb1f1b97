/*
 * Ignores the submitted text and only resets the view model's data; the keyword is not set here
 * but by each input change.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

class SearchInputConfirmAction(
    private val viewModel: CloudAppointViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.resetData()
    }
}
