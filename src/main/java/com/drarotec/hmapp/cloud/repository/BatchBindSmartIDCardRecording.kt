package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiResult
import unnamed.CloudApi

/**
 * The map goes through untouched, so any key checks belong to the caller.
 */
suspend fun batchBindSmartIDCardRecording(map: HashMap<String, Any>): ApiResult<CloudResultBean> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.batchBindSmartIDCardRecording(map)
}
