/*
 * Stores each edit of the search text on the view model as its keyword, trimmed of surrounding
 * whitespace, without reloading any data itself.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

class SearchInputChangeAction(
    private val viewModel: CloudAppointViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.keyword = it.trim()
    }
}
