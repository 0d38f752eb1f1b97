/*
 * Adds to SceneRepository a suspending fetch of one page of CloudAISkinListBean entries, sending
 * the caller's map to the scene service unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudAISkinListBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.getCtmAISkinApplyListRequest(
    map: HashMap<String, Any>
): ApiResult<HmcBasePageRes<CloudAISkinListBean>> {
    // Nothing here catches errors, so any exception from the service call reaches the caller.
    return HttpManager.instance.sceneService().getCtmAISkinApplyList(map)
}
