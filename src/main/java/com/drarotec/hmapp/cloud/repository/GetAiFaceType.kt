package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import unnamed.ApiResult
import unnamed.CloudApi

/**
 * Unlike the other wrappers here, this one sends no request map to sceneService.
 */
suspend fun getAiFaceType(): ApiResult<List<CloudFaceType>> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.getAiFaceType()
}
