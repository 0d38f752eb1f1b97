/*
 * Composable header for a product order: a name line, a row of three tags, then a row with the
 * adviser and the code, with null product fields turned into placeholders. It emits these pieces
 * without a wrapping layout of its own, so how they stack comes from whatever composes it, such as
 * renderDetailCard in ProductItemContent.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.HmTag
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import unnamed.ColorDefaults

internal class ProductHeaderContent(
    private val product: ProductOrderDetail?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HmText(
            text = product?.productname ?: "",
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Type tag: only a product with isProductCard true counts as a card. For a card, a
            // mediccategoryType of exactly "Times" picks "次卡", and any other value, including
            // null, picks "时效卡". A null product, or an isProductCard that is false or null, gives
            // "项".
            HmTag(
                text = if (product?.isProductCard == true) {
                    if (product?.mediccategoryType == "Times") "次卡" else "时效卡"
                } else {
                    "项"
                },
                textColor = ColorDefaults.textColor(),
                bgColor = ColorDefaults.textColor().copy(alpha = 0.1f)
            )
            // The status and department tags take nullable text straight from the product, with no
            // placeholder.
            HmTag(
                text = product?.ctpStatusShow?.value,
                textColor = MaterialTheme.colorScheme.primary,
                bgColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
            )
            HmTag(
                text = product?.ctpDeptIdName,
                textColor = ColorDefaults.textColor(),
                bgColor = ColorDefaults.textColor().copy(alpha = 0.1f)
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            HmText(
                text = "顾问 ${product?.adviserName ?: "--"}",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSecondary
            )
            // This weighted spacer takes all the leftover row width and pushes the code text to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            HmText(
                text = "编号:${product?.productcode ?: ""}",
                color = MaterialTheme.colorScheme.onSecondary
            )
        }
    }
}
