package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import unnamed.ApiHolder
import unnamed.ApiResult

/**
 * The result is returned unexamined, so callers must check the ApiResult themselves.
 */
internal suspend fun SceneRepository.smartIDCardStopRecording(
    map: HashMap<String, Any>
): ApiResult<CloudResultBean> {
    return ApiHolder.instance.sceneService().smartIDCardStopRecording(map)
}
