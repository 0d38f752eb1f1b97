/*
 * Loads all payment types into the state, removes any whose hId another refund card already holds,
 * then raises the flag so the filtered list can be shown.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import com.drarotec.hmapp.cloud.bean.customer.RefundCardList

internal suspend fun payTypeBody(
    activity: CloudProjectRefundActivity,
    state: MutableState<List<CloudPaymentTypeBean>>,
    list: RefundCardList,
    flag: MutableState<Boolean>
) {
    state.value = activity.viewModel.getPaymentTypes()
    // Payment types already used by the other refund cards are not offered again
    val usedIds = activity.viewModel.refundCards
        .filter { it.hId != list.hId }
        .mapNotNull { it.hId }
        .toSet()
    state.value = state.value.filter {
            val hId = it.hId
            // Types with no hId are dropped too, so if other cards hold A and B, only C remains of
            // A, B and C.
            hId != null && !usedIds.contains(hId)
        }
    flag.value = true
}
