/*
 * Clears the selected department on the recharge coupon view model by setting it to null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

class DeptPickerClear(
    private val viewModel: CloudRechargeCouponViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.department = null
    }
}
