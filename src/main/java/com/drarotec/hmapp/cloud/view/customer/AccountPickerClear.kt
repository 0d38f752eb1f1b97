/*
 * Clears the chosen customer account on the recharge coupon view model by setting it to null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class AccountPickerClear(
    private val viewModel: CloudRechargeCouponViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.account = null
    }
}
