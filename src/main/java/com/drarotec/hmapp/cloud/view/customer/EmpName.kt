/*
 * Gives an approver's adeEmpName as display text, or an empty string if the name is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps

private object EmpName : (MultiLevelReviewAuditEmps) -> CharSequence {
    override fun invoke(audit: MultiLevelReviewAuditEmps): CharSequence {
        return audit.adeEmpName ?: ""
    }
}
