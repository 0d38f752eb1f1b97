/*
 * Shows a right-aligned stepper for a refund item's refundNum, allowed from zero up to the item's
 * subNum. Each result goes to the view model together with the item and the optional refund dto.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.drarotec.hmapp.cloud.bean.customer.RefundDto
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean
import com.drarotec.hmapp.cloud.view.common.CountDecimalStepper

@Composable
fun RefundNumRow(
    bean: RefundItemBean,
    activity: CloudProjectRefundActivity,
    dto: RefundDto?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        CountDecimalStepper(
            modifier = Modifier.height(36.dp),
            value = MoneyFormat.formatAmount(bean.refundNum),
            min = 0.0,
            max = bean.subNum ?: 0.0,
            onResult = { value ->
                activity.viewModel.applyItemRefundNum(value, bean, dto)
            },
        )
    }
}
