/*
 * Builds a callback that passes the view model's employee list to onLoaded and then calls onDone,
 * which is skipped if onLoaded throws.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerLoadEmployees(
    onLoaded: (List<CloudEmployeeBean>) -> Unit,
    viewModel: CloudSelectEmployeeViewModel,
    onDone: () -> Unit
): () -> Unit = {
    // 回传员工列表后执行完成回调
    onLoaded(viewModel.getEmployeeList())
    onDone()
}
