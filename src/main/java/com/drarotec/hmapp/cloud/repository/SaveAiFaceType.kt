/*
 * Adds to SceneRepository a suspending save of a CloudFaceType list, which sends the list itself
 * rather than a parameter map.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import unnamed.HttpManager
import unnamed.ApiResult

internal suspend fun SceneRepository.saveAiFaceTypeRequest(
    list: List<CloudFaceType>
): ApiResult<String> {
    return HttpManager.instance.sceneService().saveAiFaceType(list)
}
