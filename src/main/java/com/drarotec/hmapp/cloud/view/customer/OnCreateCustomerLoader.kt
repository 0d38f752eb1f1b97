/*
 * Loads a customer passed in at creation: with a non-null id it selects that customer, then loads
 * that customer's accounts, and with a null id it does nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class OnCreateCustomerLoader(
    private val customerId: String?,
    private val activity: CloudRechargeCouponActivity,
    private val customerName: String,
    private val customerPhone: String,
    private val customerCardNo: String,
) {
    suspend operator fun invoke() {
        customerId?.let { id ->
            activity.viewModel.selectCustomer(id, customerName, customerPhone, customerCardNo)
            activity.viewModel.loadCustomerAccounts()
        }
    }
}
