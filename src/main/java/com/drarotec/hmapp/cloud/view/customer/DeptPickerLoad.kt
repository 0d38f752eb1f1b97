/*
 * Fetches department entries and then opens the picker. invoke launches a coroutine in the given
 * scope, awaits getBaseDataAsync and stores the result in the shared list.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeptPickerLoad(
    private val scope: CoroutineScope,
    private val viewModel: CloudRechargeCouponViewModel,
    private val deptList: MutableState<List<CloudBaseItemBan>>,
    private val open: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val depts = viewModel.getBaseDataAsync()
            deptList.value = depts
            // The flag is set only after the new list is stored, so the picker never opens on the
            // old list, and it stays closed if the fetch throws.
            open.value = true
        }
    }
}
