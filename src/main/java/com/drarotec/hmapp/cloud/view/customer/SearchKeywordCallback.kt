/*
 * Stores the search text trimmed at both ends, then refreshes so results follow it; input of only
 * spaces is stored as an empty keyword.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class SearchKeywordCallback(
    private val model: CloudSelectChangeProjectViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        model.keyword = value.trim()
        model.refresh()
    }
}
