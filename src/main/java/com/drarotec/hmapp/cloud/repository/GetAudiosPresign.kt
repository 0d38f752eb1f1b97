/*
 * Forwards the map to the scene service's getAudiosPresign call and returns its ApiResult, typed
 * with CosUploadBean from the light bean package.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.light.bean.CosUploadBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAudiosPresignRequest(map: HashMap<String, Any>): ApiResult<CosUploadBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAudiosPresign(map)
}
