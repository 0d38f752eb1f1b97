package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiHolder
import unnamed.ApiResult

/**
 * Start and stop are separate calls, and each forwards its map unchanged.
 */
internal suspend fun SceneRepository.smartIDCardStartRecording(
    map: HashMap<String, Any>
): ApiResult<CloudResultBean> {
    return ApiHolder.instance.sceneService().smartIDCardStartRecording(map)
}
