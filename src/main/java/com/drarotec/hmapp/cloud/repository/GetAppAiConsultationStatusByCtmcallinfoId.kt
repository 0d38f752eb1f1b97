/*
 * Sends the caller's map, which must already carry whatever the status lookup needs, to
 * getAppAiConsultationStatusByCtmcallinfoId and returns the ApiResult<CloudFaceStatusBean> as is.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudFaceStatusBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAppAiConsultationStatusByCtmcallinfoIdRequest(map: HashMap<String, Any>): ApiResult<CloudFaceStatusBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAppAiConsultationStatusByCtmcallinfoId(map)
}
