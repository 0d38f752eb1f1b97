/*
 * Suspends while forwarding the map to customerService().getProjectType and returns the resulting
 * ApiResult holding a List<CloudProjectTypeBean> unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getProjectTypeRequest(map: java.util.HashMap<String, Any?>): ApiResult<List<CloudProjectTypeBean>> {
    return HttpManager.instance.customerService().getProjectType(map)
}
