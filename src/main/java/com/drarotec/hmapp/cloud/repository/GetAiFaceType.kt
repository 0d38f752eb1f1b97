/*
 * Takes no parameters: it calls getAiFaceType on the scene service and returns the ApiResult list
 * of CloudFaceType unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAiFaceTypeRequest(): ApiResult<MutableList<CloudFaceType>> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAiFaceType()
}
