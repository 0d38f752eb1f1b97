/*
 * Forwards the map to the common service's organization list request and returns its ApiResult of
 * organization beans directly.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetOrgList2(map: HashMap<String, Any>): ApiResult<List<CloudOrgBean>> {
    return HttpManager.instance.commonService().getOrgList(map)
}
