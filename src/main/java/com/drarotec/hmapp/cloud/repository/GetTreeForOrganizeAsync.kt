/*
 * Suspending call that hands the request map to the common service and returns its result as-is.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudOrgTreeBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getTreeForOrganizeAsync(
    map: HashMap<String, Any>
): ApiResult<List<CloudOrgTreeBean>> {
    val service = HttpManager.instance.commonService()
    return service.getTreeForOrganizeAsync(map)
}
