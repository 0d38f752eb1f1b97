package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.CloudApi

/**
 * Passes the map unchanged to sceneService and returns its ApiResult<String> directly.
 */
suspend fun aiConsultationCtmcallinfoApply(map: HashMap<String, Any>): ApiResult<String> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.aiConsultationCtmcallinfoApply(map)
}
