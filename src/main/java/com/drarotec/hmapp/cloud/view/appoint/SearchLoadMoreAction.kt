/*
 * Forwards each call to the view model's loadMore and adds no logic of its own.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

class SearchLoadMoreAction(
    private val viewModel: CloudAppointViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
