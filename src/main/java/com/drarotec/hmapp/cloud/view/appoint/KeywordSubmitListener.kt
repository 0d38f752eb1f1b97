/*
 * Callback for keyword submission that ignores the submitted text and only calls search on the
 * view model.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

internal class KeywordSubmitListener(
    private val model: CloudAppointProjectViewModel
) : (String) -> Unit {
    override fun invoke(keyword: String) = onKeywordSubmitted(keyword)

    fun onKeywordSubmitted(it: String) {
        model.search()
    }
}
