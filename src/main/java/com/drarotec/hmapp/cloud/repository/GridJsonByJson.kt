/*
 * Adds to SceneRepository a suspending scene-service call that sends the given map and returns the
 * resulting CloudSceneBean wrapped in ApiResult.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneBean
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.getGridJsonByJsonRequest(
    map: HashMap<String, Any>
): ApiResult<CloudSceneBean> {
    return HttpManager.instance.sceneService().getGridJsonByJson(map)
}
