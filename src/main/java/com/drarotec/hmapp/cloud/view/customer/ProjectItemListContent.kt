/*
 * Indexed lazy-list item that renders viewModel.items at the given position when composed; the
 * index must lie within that list's bounds.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderDetailViewModel

internal class ProjectItemListContent(
    private val viewModel: CloudOrderDetailViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        renderProjectItem(viewModel.items[index])
    }
}
