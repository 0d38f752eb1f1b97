/*
 * Gets the scene service from the HttpManager singleton, hands it the given map untouched for
 * batchBindSmartIDCardRecording, and returns the resulting ApiResult<CloudResultBean> without
 * inspecting it.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun batchBindSmartIDCardRecordingRequest(map: HashMap<String, Any>): ApiResult<CloudResultBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.batchBindSmartIDCardRecording(map)
}
