/*
 * Loads the org list in a coroutine through the view model, stores it in the shared list state,
 * then opens the org picker.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 加载分院列表操作封装，加载完成后打开分院选择弹窗。
 */
private class LoadOrgsAction(
    private val scope: CoroutineScope,
    private val activity: CloudNoSlotAppointActivity,
    private val orgState: MutableState<List<CloudOrgBean>>,
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val orgs = activity.viewModel.getEarData()
            CloudNoSlotAppointActivity.updateOrgList(orgState, orgs)
            // There is no empty check, so the picker opens even for an empty list.
            CloudNoSlotAppointActivity.updateOrgPickerOpen(openState, true)
        }
    }
}
