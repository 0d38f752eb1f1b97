/*
 * Exposes the view model's refresh as a plain no-argument function for places expecting a lambda.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class RefreshCallback(
    private val model: CloudSelectChangeProjectViewModel
) : () -> Unit {
    override fun invoke() = model.refresh()
}
