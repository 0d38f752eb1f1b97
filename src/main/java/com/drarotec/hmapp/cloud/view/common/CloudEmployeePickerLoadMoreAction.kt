/*
 * Wraps the view model's loadMore call in a no-argument callback for the picker list.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.viewmodel.common.CloudSelectEmployeeViewModel

internal fun CloudEmployeePickerLoadMoreAction(viewModel: CloudSelectEmployeeViewModel): () -> Unit = {
    viewModel.loadMore()
}
