package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean

/**
 * Suspends; returns the service's ApiResult as is, with no retry or mapping.
 */
suspend fun treeByDept(
    map: HashMap<String, Any>
): ApiResult<MutableList<CloudConsultProjectBean>> {
    val service = CloudServices.common()
    return service.treeByDept(map)
}
