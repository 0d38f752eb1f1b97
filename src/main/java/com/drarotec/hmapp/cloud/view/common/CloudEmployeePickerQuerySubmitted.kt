/*
 * Builds a submit handler that ignores the submitted text and only calls refresh.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerQuerySubmitted(viewModel: CloudSelectEmployeeViewModel): (String) -> Unit = { _: String ->
    // 提交关键字时刷新
    viewModel.refresh()
}
