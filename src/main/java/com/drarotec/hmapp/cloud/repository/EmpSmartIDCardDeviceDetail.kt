package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneDeviceDetailBean
import unnamed.ApiHolder
import unnamed.ApiResult

/**
 * The map is forwarded as it is, with no keys added or checked.
 */
internal suspend fun SceneRepository.getEmpSmartIDCardDeviceDetail(
    map: HashMap<String, Any>
): ApiResult<CloudSceneDeviceDetailBean> {
    return ApiHolder.instance.sceneService().getEmpSmartIDCardDeviceDetail(map)
}
