/*
 * Sets the view model's employee to null, so no employee stays selected.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class EmployeePickerClearAction(
    private val viewModel: CloudRechargeCouponViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.employee = null
    }
}
