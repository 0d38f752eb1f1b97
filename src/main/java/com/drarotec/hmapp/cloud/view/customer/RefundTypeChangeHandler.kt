/*
 * Replaces the card at index with a copy that carries the new refund type, so observers of the
 * snapshot state see a new element; an index outside the list throws.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.drarotec.hmapp.cloud.bean.customer.RefundCardList

/**
 *  项目退卡/销卡明细：退款类型改变处理。
 *  类型为 "1" 时清空卡号和姓名，否则只更新退款类型。
 */
class RefundTypeChangeHandler(
    private val list: SnapshotStateList<RefundCardList>,
    private val index: Int,
    private val card: RefundCardList,
    private val activity: CloudProjectRefundActivity
) : (String) -> Unit {

    fun onRefundTypeChanged(refundType: String) {
        if (refundType == "1") {
            list[index] = card.copy(refundType = refundType, cardNo = "", cardName = "")
        } else {
            // This branch writes to the view model's refundCards rather than to the list field;
            // both branches copy from the card captured at construction.
            activity.viewModel.refundCards[index] = card.copy(refundType = refundType)
        }
    }

    override fun invoke(p1: String) {
        onRefundTypeChanged(p1)
    }
}
