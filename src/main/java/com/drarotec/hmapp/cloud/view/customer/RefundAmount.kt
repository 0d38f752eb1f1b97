/*
 * Seeds the refund amount input with the account amount, formatted by MoneyFormat.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.RefundCardList

/**
 * 用退款账户的金额初始化退款金额输入。
 */
internal suspend fun CloudProjectRefundActivity.loadRefundAmount(
    list: RefundCardList,
    refundAmount: MutableState<String?>
    ) {
    // A null amt sets the state to null rather than keeping an earlier value.
    refundAmount.value = list.amt?.let { MoneyFormat.formatAmount(it) }
}
