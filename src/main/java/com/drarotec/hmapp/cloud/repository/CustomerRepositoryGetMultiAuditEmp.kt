package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditEmpBean
import unnamed.ApiManager
import unnamed.ApiResult

/**
 * Suspends, so call it from a coroutine. The map is passed on as given.
 */
suspend fun getMultiAuditEmp(map: HashMap<String, Any>): ApiResult<CloudMultiAuditEmpBean> {
    return ApiManager.instance.customerService.getMultiAuditEmp(map)
}
