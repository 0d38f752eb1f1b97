/*
 * Forwards the caller's parameter map to the scene service's
 * checkSmartIDCardHaveFaceToFaceConsultationRecord call and returns its
 * ApiResult<CloudCheckFaceRecordBean> unchanged, so every key the check needs must already be in
 * the map.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudCheckFaceRecordBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun checkSmartIDCardHaveFaceToFaceConsultationRecordRequest(map: HashMap<String, Any>): ApiResult<CloudCheckFaceRecordBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.checkSmartIDCardHaveFaceToFaceConsultationRecord(map)
}
