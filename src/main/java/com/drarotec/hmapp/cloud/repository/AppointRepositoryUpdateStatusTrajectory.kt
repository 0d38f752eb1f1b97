/*
 * Adds a suspend AppointRepository extension that forwards the map to the appoint service's
 * updateStatusTrajectory call and returns its string ApiResult.
 */
package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.updateStatusTrajectoryRequest(map: HashMap<String, Any>): ApiResult<String> {
    return HttpManager.instance.appointService().updateStatusTrajectory(map)
}
