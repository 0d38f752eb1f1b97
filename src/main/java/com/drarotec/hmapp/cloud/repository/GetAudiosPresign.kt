package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.light.bean.CosUploadBean
import unnamed.ApiResult
import unnamed.CloudApi

/**
 * Returns a CosUploadBean from the light bean package, unlike the scene beans elsewhere.
 */
suspend fun getAudiosPresign(map: HashMap<String, Any>): ApiResult<CosUploadBean> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.getAudiosPresign(map)
}
