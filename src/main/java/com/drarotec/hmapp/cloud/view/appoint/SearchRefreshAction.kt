/*
 * Forwards each call to the view model's refresh, with no click guard or state change of its own.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

class SearchRefreshAction(
    private val viewModel: CloudAppointViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
