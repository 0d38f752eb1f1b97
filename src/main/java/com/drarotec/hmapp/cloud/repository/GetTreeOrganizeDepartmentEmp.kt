/*
 * Suspending call that passes the map unchanged to the common service and returns its ApiResult of
 * CloudEmployeeTreeBan items.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getTreeOrganizeDepartmentEmp(
    map: HashMap<String, Any>
): ApiResult<List<CloudEmployeeTreeBan>> {
    val service = HttpManager.instance.commonService()
    return service.getTreeOrganizeDepartmentEmp(map)
}
