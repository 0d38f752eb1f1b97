/*
 * Builds the search-field change handler: every edit stores the text in keyWords, but only
 * clearing the field triggers a refresh.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerQueryChanged(viewModel: CloudSelectEmployeeViewModel): (String) -> Unit = { query: String ->
    // 关键字实时更新
    viewModel.keyWords = query
    // 清空时刷新
    if (query.isEmpty()) {
        viewModel.refresh()
    }
}
