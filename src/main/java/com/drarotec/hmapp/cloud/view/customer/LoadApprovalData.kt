/*
 * Loads approver data only when the action list contains this exact label, and picks the request
 * according to the server version.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudMultiApprovalViewModel
import unnamed.ServiceVersionUtils

suspend fun loadApprovalData(
    actions: List<String>,
    context: Context,
    model: CloudMultiApprovalViewModel,
    checkList: List<String>
) {

    if (actions.contains("开单确认")) {
        val isCloudBigVersion = ServiceVersionUtils.isCloudBigVersion(context, 5000500)
        // When the version check passes, the request takes checkList; otherwise getMultiAuditEmp
        // is called with no list.
        if (isCloudBigVersion) {
            model.getMultiLevelReviewAuditEmpChecks(checkList)
        } else {
            model.getMultiAuditEmp()
        }

    }
}
