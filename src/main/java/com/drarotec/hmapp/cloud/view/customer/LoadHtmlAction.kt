/*
 * Calls the view model's _loadFileUrls with the list it was built with each time it is invoked.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsultDetailViewModel

internal class LoadHtmlAction(
    private val model: CloudConsultDetailViewModel,
    private val list: List<String>,
) : Function0<Unit> {
    override fun invoke() {
        model._loadFileUrls(list)
    }
}
