/*
 * Suspending call forwarding the map to the common service's treeByDept and returning a list of
 * CloudConsultProjectBean.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun treeByDept(
    map: HashMap<String, Any>
): ApiResult<List<CloudConsultProjectBean>> {
    val service = HttpManager.instance.commonService()
    return service.treeByDept(map)
}
