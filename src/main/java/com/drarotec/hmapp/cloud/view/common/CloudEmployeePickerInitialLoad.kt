/*
 * Starts the picker's first load by calling refresh only when the item list is empty and no load
 * is already running.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerInitialLoad(viewModel: CloudSelectEmployeeViewModel) {
    // 仅在列表为空且未在加载时刷新
    if (viewModel.items.isEmpty() && !viewModel.isLoading) {
        viewModel.refresh()
    }
}
