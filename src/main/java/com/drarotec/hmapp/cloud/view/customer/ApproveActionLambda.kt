/*
 * Builds the approval payload when invoked. It wraps the model's current approver list in a new
 * check bean and stamps it with the selected check's process id and name if a check is selected.
 * It then passes the two text states, that bean and selectedAuditCheck to the callback.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudMultiApprovalViewModel

private class ApproveActionLambda(
    private val model: CloudMultiApprovalViewModel,
    private val callback: (
        String,
        String,
        MultiLevelReviewAuditEmpChecksBean,
        MultiLevelReviewAuditEmpChecksBean?
    ) -> Unit,
    private val textState: MutableState<String>,
    private val valueState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val multiLevelBean = MultiLevelReviewAuditEmpChecksBean(
            checkMultiLevelReviewAudits = model.auditEmps
        )
        // With no selected check, processId and processName keep the bean's default values.
        val multiBean = if (model.selectedCheck != null) {

            multiLevelBean.copy(
                processId = model.selectedCheck?.processId,
                processName = model.selectedCheck?.processName
            )
        } else {
            multiLevelBean
        }
        callback.invoke(
            textState.value,
            valueState.value,
            multiBean, model.selectedAuditCheck
        )
    }
}
