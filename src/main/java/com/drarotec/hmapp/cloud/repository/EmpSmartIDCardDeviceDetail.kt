/*
 * Adds to SceneRepository a suspending request for a smart ID card device's detail, passing the
 * caller's map straight to the scene service.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneDeviceDetailBean
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.getEmpSmartIDCardDeviceDetailRequest(
    map: HashMap<String, Any>
): ApiResult<CloudSceneDeviceDetailBean> {
    return HttpManager.instance.sceneService().getEmpSmartIDCardDeviceDetail(map)
}
