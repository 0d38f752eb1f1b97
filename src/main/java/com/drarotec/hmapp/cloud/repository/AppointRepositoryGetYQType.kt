package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * Delegates directly; whatever ApiResult the service builds is returned as is.
 */
suspend fun AppointRepository.getYQType(map: HashMap<String, Any?>): ApiResult<List<CloudCTRecordBean>> {
    return CloudServiceProvider.appointService().getYQType(map)
}
