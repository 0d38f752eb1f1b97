/*
 * Lazy-list item that wraps its possibly-null product in a ProductHeaderContent and renders it
 * inside renderDetailCard; the LazyItemScope is ignored.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail

internal class ProductItemContent(
    private val product: ProductOrderDetail?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        renderDetailCard(ProductHeaderContent(product))
    }
}
