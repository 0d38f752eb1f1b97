/*
 * Tests whether a card has the same rowKey as the captured card, so the card can be located in a
 * list.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.RefundCardList

/**
 *  项目退卡/销卡明细：按 rowKey 匹配 RefundCardList。
 */
class RefundCardRowKeyMatcher(private val card: RefundCardList) : (RefundCardList) -> Boolean {
    override fun invoke(it: RefundCardList): Boolean = it.rowKey == card.rowKey
}
