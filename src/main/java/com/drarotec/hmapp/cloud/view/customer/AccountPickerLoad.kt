/*
 * Opens the account picker with the view model's current accounts.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class AccountPickerLoad(
    private val viewModel: CloudRechargeCouponViewModel,
    private val accountList: MutableState<List<CloudCustomerAccount>>,
    private val open: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Copies customerAccounts into the shared list state before the open flag is set, so the
        // dialog shows the accounts as they were when it opened.
        accountList.value = viewModel.customerAccounts.toList()
        open.value = true
    }
}
