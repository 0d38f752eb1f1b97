/*
 * Lazy-list item content that holds one possibly-null order product and, when composed, hands it
 * to renderConsultInfoContent; the given LazyItemScope is not used.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail

internal class ConsultInfoItemContent(
    private val product: ProductOrderDetail?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        renderConsultInfoContent(product)
    }
}
