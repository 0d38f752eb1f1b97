/*
 * Asks the common service for role data using the caller's map and returns the resulting ApiResult
 * list of roles directly.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetRoleData2(map: HashMap<String, Any>): ApiResult<List<CloudRoleBean>> {
    return HttpManager.instance.commonService().getRoleData(map)
}
