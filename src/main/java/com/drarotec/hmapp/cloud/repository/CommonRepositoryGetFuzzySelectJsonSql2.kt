/*
 * Suspends while the common service runs its fuzzy select request with the caller's map, returning
 * the referrer list wrapped in ApiResult.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetFuzzySelectJsonSql2(map: HashMap<String, Any>): ApiResult<List<CloudReferrerBean>> {
    return HttpManager.instance.commonService().getFuzzySelectJsonSql(map)
}
