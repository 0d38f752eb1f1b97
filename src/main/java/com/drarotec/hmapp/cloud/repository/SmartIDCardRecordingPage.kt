/*
 * Adds to SceneRepository a suspending fetch of one page of CloudSceneRecordListBean entries, with
 * the caller's map passed unchanged to the scene service.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.getSmartIDCardRecordingPageRequest(
    map: HashMap<String, Any>
): ApiResult<HmcBasePageRes<CloudSceneRecordListBean>> {
    // The paged wrapper comes back exactly as the service returns it.
    return HttpManager.instance.sceneService().getSmartIDCardRecordingPage(map)
}
