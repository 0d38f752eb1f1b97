/*
 * Handles a pick from the department list by closing the picker first and then storing the chosen
 * department on the view model.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class DeptPickerSelect(
    private val viewModel: CloudRechargeCouponViewModel,
    private val open: MutableState<Boolean>
) : (CloudBaseItemBan) -> Unit {
    fun selectDept(it: CloudBaseItemBan) {
        open.value = false
        viewModel.department = it
    }

    /**
     * Forwards to selectDept, so the object works as a (CloudBaseItemBan) -> Unit callback.
     */
    override fun invoke(it: CloudBaseItemBan) = selectDept(it)
}
