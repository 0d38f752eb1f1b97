/*
 * Handles a pick in the employee picker by closing it and storing the chosen employee on the view
 * model, where the clear action can later reset it to null.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel

internal class EmployeePickerSelectAction(
    private val viewModel: CloudRechargeCouponViewModel,
    private val open: MutableState<Boolean>,
) : (CloudEmployeeTreeBan) -> Unit {
    override fun invoke(employee: CloudEmployeeTreeBan) {
        open.value = false
        viewModel.employee = employee
    }
}
