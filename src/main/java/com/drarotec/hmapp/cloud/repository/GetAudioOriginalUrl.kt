/*
 * Suspends on the scene service's getAudioOriginalUrl call with the given map and returns its
 * ApiResult<CloudRecordUrlBean> without reading or altering it.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudRecordUrlBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAudioOriginalUrlRequest(map: HashMap<String, Any>): ApiResult<CloudRecordUrlBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAudioOriginalUrl(map)
}
