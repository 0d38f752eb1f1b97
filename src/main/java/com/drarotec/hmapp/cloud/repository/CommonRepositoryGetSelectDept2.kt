/*
 * Forwards the caller's map to the common service's department selection request and returns the
 * item list in ApiResult.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetSelectDept2(map: HashMap<String, Any>): ApiResult<List<CloudItemBean>> {
    return HttpManager.instance.commonService().getSelectDept(map)
}
