/*
 * Handles a customer picked from the search results. It hides the customer dialog first, then asks
 * the view model to load that customer.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 客户选择回调。
 *
 * 选择客户后关闭对话框并填充客户信息。
 */
internal class CtmSelectedCallback(private val model: CloudAddAppointViewModel, private val ctmDialogOpen: MutableState<Boolean>) : (CloudSearchCtmBean) -> Unit {
    override fun invoke(selected: CloudSearchCtmBean) {
        CloudAddAppointActivity.setCtmDialogOpen(ctmDialogOpen, false)
        // Only the selected bean's hId is passed to the view model; the rest of the bean is not
        // used here.
        model.getWithCustomer(selected.hId)
    }

}
