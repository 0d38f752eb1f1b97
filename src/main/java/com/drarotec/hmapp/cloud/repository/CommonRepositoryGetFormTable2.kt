/*
 * Passes the caller's map unchanged to the common service's form table request and returns its
 * ApiResult as received.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetFormTable2(map: HashMap<String, Any>): ApiResult<List<CloudFormBean>> {
    return HttpManager.instance.commonService().getFormTable(map)
}
