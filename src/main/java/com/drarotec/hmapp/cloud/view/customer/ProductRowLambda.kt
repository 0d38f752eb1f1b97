/*
 * Draws one product row through the activity's projectItem, marking it selected by id and
 * reporting any check change with that row's product.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean

internal class ProductRowLambda(
    private val selectedBean: CloudProductListBean?,
    private val activity: CloudSelectChangeProjectActivity,
    private val onSelected: (CloudProductListBean) -> Unit
) {
    @Composable
    fun ProductRow(product: CloudProductListBean, index: Int) {
        // A row is selected when its hId equals the stored selection's; with no selection the
        // null-safe comparison is false, so no row is marked.
        activity.projectItem(
            item = product,
            selected = selectedBean?.hId == product.hId,
            onCheckedChange = { _ -> onSelected(product) }
        )
    }
}
