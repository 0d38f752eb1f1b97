/*
 * Fetches roles from the view model, then stores them in the given state before setting the open
 * flag, so the picker shows with its list already filled. If getRoleData throws, neither state
 * changes.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal suspend fun loadRoles(model: CloudSelectEmployeeViewModel, roles: MutableState<List<CloudRoleBean>>, rolePickerShow: MutableState<Boolean>) {
    val fetchedRoles = model.getRoleData()
    roles.applyRoleList(fetchedRoles)
    rolePickerShow.applyRolePickerOpen(true)
}

private fun MutableState<List<CloudRoleBean>>.applyRoleList(roles: List<CloudRoleBean>) {
    value = roles
}

private fun MutableState<Boolean>.applyRolePickerOpen(open: Boolean) {
    value = open
}
