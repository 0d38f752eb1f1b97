/*
 * Adds to SceneRepository a suspending retry of batch smart ID card recording binding, which
 * returns the scene service's CloudRetryResultBean as it arrives.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRetryResultBean
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.retryBatchBindSmartIDCardRecordingForAppRequest(
    map: HashMap<String, Any>
): ApiResult<CloudRetryResultBean> {
    return HttpManager.instance.sceneService().retryBatchBindSmartIDCardRecordingForApp(map)
}
