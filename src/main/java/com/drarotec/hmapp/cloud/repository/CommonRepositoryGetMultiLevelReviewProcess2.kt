/*
 * Requests the multi-level review process list from the common service with the given map; nothing
 * here catches failures, so any exception from the call reaches the caller.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudMultiLevelReviewProcessBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetMultiLevelReviewProcess2(map: HashMap<String, Any>): ApiResult<List<CloudMultiLevelReviewProcessBean>> {
    return HttpManager.instance.commonService().getMultiLevelReviewProcess(map)
}
