/*
 * Suspends while passing the parameter map unchanged to customerService().getMultiAuditEmp and
 * returns its ApiResult<CloudMultiAuditEmpBean> as is.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditEmpBean
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getMultiAuditEmpRequest(map: HashMap<String, Any?>): ApiResult<CloudMultiAuditEmpBean> {
    return HttpManager.instance.customerService().getMultiAuditEmp(map)
}
