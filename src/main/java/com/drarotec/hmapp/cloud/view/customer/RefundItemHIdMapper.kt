/*
 * Maps a refund item to its hId, or to an empty string when hId is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean

object RefundItemHIdMapper : (RefundItemBean) -> String {
    override fun invoke(bean: RefundItemBean): String = bean.hId ?: ""
}
