package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Suspends until the service answers, so it must be called from a coroutine.
 */
suspend fun commonRepositoryGetPaymentSelect2(map: HashMap<String, Any>): ApiResult<List<CloudPaymentTypeBean>> {
    return ServiceHolder.cloudService.get().getPaymentSelect(map)
}
