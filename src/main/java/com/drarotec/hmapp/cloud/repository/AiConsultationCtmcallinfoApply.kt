/*
 * Must be called from a coroutine; passes the caller's map unchanged to the scene service's
 * aiConsultationCtmcallinfoApply and returns its ApiResult<String> as is.
 */
package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.HttpManager

suspend fun aiConsultationCtmcallinfoApplyRequest(map: HashMap<String, Any>): ApiResult<String> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.aiConsultationCtmcallinfoApply(map)
}
