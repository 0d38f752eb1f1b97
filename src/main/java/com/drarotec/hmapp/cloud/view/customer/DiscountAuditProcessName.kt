/*
 * Returns an audit check's process name for display, or an empty string when processName is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean

internal object DiscountAuditProcessName : (MultiLevelReviewAuditEmpChecksBean) -> String {
    override fun invoke(bean: MultiLevelReviewAuditEmpChecksBean): String {
        return bean.processName ?: ""
    }
}
