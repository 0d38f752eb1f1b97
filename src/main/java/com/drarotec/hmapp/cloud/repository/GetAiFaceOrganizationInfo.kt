/*
 * Passes the map straight to the scene service's getAiFaceOrganizationInfo call and returns the
 * ApiResult<CloudFaceConfigBean> it yields, adding no validation or handling of its own.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudFaceConfigBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAiFaceOrganizationInfoRequest(map: HashMap<String, Any>): ApiResult<CloudFaceConfigBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAiFaceOrganizationInfo(map)
}
