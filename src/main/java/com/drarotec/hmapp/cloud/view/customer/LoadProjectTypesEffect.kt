/*
 * Asks the view model to refresh only when it is not already loading, so no second overlapping
 * reload starts.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class LoadProjectTypesEffect(
    private val model: CloudSelectChangeProjectViewModel
) {
    fun execute() {
        if (!model.isLoading) model.refresh()
    }
}
