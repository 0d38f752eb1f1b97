/*
 * Builds a suspend action that fetches departments from the view model, stores them in deptList,
 * then sets deptPickerOpen to true.
 */
package com.drarotec.hmapp.cloud.view.common

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

/**
 * If getDepartData throws, neither state is changed.
 */
internal suspend fun DeptPickerLoader(
    viewModel: CloudSelectEmployeeViewModel,
    deptList: MutableState<List<CloudDeptBean>>,
    deptPickerOpen: MutableState<Boolean>
): suspend () -> Unit = {
    val deptData = viewModel.getDepartData()
    deptList.value = deptData
    deptPickerOpen.value = true
}
