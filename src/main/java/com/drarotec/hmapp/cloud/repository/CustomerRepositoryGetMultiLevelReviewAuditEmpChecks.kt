/*
 * Suspends while forwarding the parameter map unchanged to
 * customerService().getMultiLevelReviewAuditEmpChecks and returns its ApiResult, with no local
 * error handling added.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditProcessBean
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getMultiLevelReviewAuditEmpChecksRequest(map: HashMap<String, Any?>): ApiResult<CloudMultiAuditProcessBean> {
    return HttpManager.instance.customerService().getMultiLevelReviewAuditEmpChecks(map)
}
