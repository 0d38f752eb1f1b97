/*
 * Handles a pick from the account list by closing the picker first and then storing the chosen
 * account on the view model.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class AccountPickerSelect(
    private val viewModel: CloudRechargeCouponViewModel,
    private val open: MutableState<Boolean>
) : (CloudCustomerAccount) -> Unit {
    fun selectAccount(it: CloudCustomerAccount) {
        open.value = false
        viewModel.account = it
    }

    /**
     * Forwards to selectAccount, so the object can be passed anywhere a (CloudCustomerAccount) ->
     * Unit callback is expected.
     */
    override fun invoke(it: CloudCustomerAccount) = selectAccount(it)
}
