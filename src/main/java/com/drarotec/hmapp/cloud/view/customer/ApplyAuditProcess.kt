/*
 * Parses a JSON audit-process response. When the payload marks auditing as required, it fills
 * three view-model fields: the full check list, the check whose processId matches the preselected
 * id, and that check's approver list.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.text.TextUtils
import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditProcessBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudMultiApprovalViewModel
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes
import unnamed.JsonUtils
import unnamed.LogUtil

suspend fun applyAuditProcess(responseJson: String, model: CloudMultiApprovalViewModel) {

    if (!TextUtils.isEmpty(responseJson)) {
        val type = ProcessBeanTypeToken().getType()
        val auditProcessBean =
            JsonUtils.fromJson(responseJson, type) as HmcNewBaseRes<CloudMultiAuditProcessBean>?
        try {
            // Continues only when isAdu is exactly true. A null or false value leaves all three
            // model fields untouched.
            auditProcessBean?.data?.takeIf { it.isAdu == true }?.let { data ->
                val checks = data.multiLevelReviewAuditEmpChecks ?: emptyList()
                model.checksCache = checks
                model.selectedAuditCheck =
                    checks.find { it.processId == data.selProcessHId }
                val bean = model.selectedAuditCheck
                model.auditEmpsCache = bean?.checkMultiLevelReviewAudits ?: emptyList()
            }
        } catch (e: Exception) {
            LogUtil.log("TAG", "")
        }
    }

}
