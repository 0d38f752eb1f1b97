/*
 * Adds to SceneRepository a suspending request that starts smart ID card recording and returns the
 * scene service's CloudResultBean unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.smartIDCardStartRecordingRequest(
    map: HashMap<String, Any>
): ApiResult<CloudResultBean> {
    return HttpManager.instance.sceneService().smartIDCardStartRecording(map)
}
