/*
 * Opens the employee picker, then fills its list from the view model's department employee tree in
 * a coroutine launched on the given scope.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EmployeePickerOpenAction(
    private val scope: CoroutineScope,
    private val open: MutableState<Boolean>,
    private val viewModel: CloudRechargeCouponViewModel,
    private val employeeList: MutableState<List<CloudEmployeeTreeBan>>,
) : () -> Unit {
    override fun invoke() {
        // Set before the launch, so the picker shows while the fetch runs and keeps its old
        // entries until the fetch ends.
        open.value = true
        scope.launch {
            val list = viewModel.getTreeOrganizeDepartmentEmp()
            employeeList.value = list
        }
    }
}
