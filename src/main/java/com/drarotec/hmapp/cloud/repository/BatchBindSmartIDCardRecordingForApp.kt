/*
 * Suspends while the scene service runs batchBindSmartIDCardRecordingForApp with the caller's map
 * as its only input, then returns that call's ApiResult<CloudResultBean> directly, with no checks
 * or changes.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun batchBindSmartIDCardRecordingForAppRequest(map: HashMap<String, Any>): ApiResult<CloudResultBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.batchBindSmartIDCardRecordingForApp(map)
}
