package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRetryResultBean
import unnamed.ApiHolder
import unnamed.ApiResult

/**
 * The result is handed back without inspection once the service call returns.
 */
internal suspend fun SceneRepository.retryBatchBindSmartIDCardRecordingForApp(
    map: HashMap<String, Any>
): ApiResult<CloudRetryResultBean> {
    return ApiHolder.instance.sceneService().retryBatchBindSmartIDCardRecordingForApp(map)
}
