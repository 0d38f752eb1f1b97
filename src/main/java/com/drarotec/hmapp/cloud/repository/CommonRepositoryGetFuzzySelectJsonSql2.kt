package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Returns a MutableList, unlike its sibling calls, so callers may edit the result.
 */
suspend fun commonRepositoryGetFuzzySelectJsonSql2(map: HashMap<String, Any>): ApiResult<MutableList<CloudReferrerBean>> {
    return ServiceHolder.cloudService.get().getFuzzySelectJsonSql(map)
}
