/*
 * Retrieves the source tree list from the common service, passing the map through and returning
 * its ApiResult without changes.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetSourceList2(map: HashMap<String, Any>): ApiResult<List<CloudSourceTreeBean>> {
    return HttpManager.instance.commonService().getSourceList(map)
}
