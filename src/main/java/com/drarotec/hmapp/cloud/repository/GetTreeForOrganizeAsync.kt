package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudOrgTreeBean

/**
 * Suspends; passes the map unchanged and returns the service's ApiResult directly.
 */
suspend fun getTreeForOrganizeAsync(
    map: HashMap<String, Any>
): ApiResult<MutableList<CloudOrgTreeBean>> {
    val service = CloudServices.common()
    return service.getTreeForOrganizeAsync(map)
}
