/*
 * Reports whether a check has the same processId as a reference check that may be null. A null
 * reference matches a check whose id is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean

internal object DiscountAuditSameProcessId :
    (MultiLevelReviewAuditEmpChecksBean, MultiLevelReviewAuditEmpChecksBean?) -> Boolean {
    override fun invoke(
        a: MultiLevelReviewAuditEmpChecksBean,
        b: MultiLevelReviewAuditEmpChecksBean?
    ): Boolean {
        return a.processId == b?.processId
    }
}
