/*
 * Builds a suspend action that fetches tree nodes from the view model, stores them in orgList,
 * then sets orgPickerOpen to true.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

/**
 * If the fetch throws, neither state is changed.
 */
internal suspend fun OrgPickerLoader(
    viewModel: CloudSelectEmployeeViewModel,
    orgList: MutableState<List<CloudEmployeeTreeBan>>,
    orgPickerOpen: MutableState<Boolean>
): suspend () -> Unit = {
    val orgData = viewModel.getTreeOrganizeDepartmentEmp()
    orgList.value = orgData
    orgPickerOpen.value = true
}
