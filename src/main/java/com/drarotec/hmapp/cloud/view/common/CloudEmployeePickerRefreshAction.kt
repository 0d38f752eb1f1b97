/*
 * Wraps the view model's refresh call in a no-argument callback.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerRefreshAction(viewModel: CloudSelectEmployeeViewModel): () -> Unit = {
    viewModel.refresh()
}
