package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiResult
import unnamed.CloudApi

/**
 * Same pass-through as batchBindSmartIDCardRecording, but calls the ForApp service method.
 */
suspend fun batchBindSmartIDCardRecordingForApp(map: HashMap<String, Any>): ApiResult<CloudResultBean> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.batchBindSmartIDCardRecordingForApp(map)
}
