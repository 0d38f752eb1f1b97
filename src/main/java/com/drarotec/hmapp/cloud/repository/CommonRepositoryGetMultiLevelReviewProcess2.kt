package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudMultiLevelReviewProcessBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * The service is looked up through get() on each call and never stored here.
 */
suspend fun commonRepositoryGetMultiLevelReviewProcess2(map: HashMap<String, Any>): ApiResult<List<CloudMultiLevelReviewProcessBean>> {
    return ServiceHolder.cloudService.get().getMultiLevelReviewProcess(map)
}
