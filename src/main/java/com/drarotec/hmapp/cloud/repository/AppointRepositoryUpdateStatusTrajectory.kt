package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * The wrapped value is a nullable String; callers must allow for null.
 */
suspend fun AppointRepository.updateStatusTrajectory(map: HashMap<String, Any?>): ApiResult<String?> {
    return CloudServiceProvider.appointService().updateStatusTrajectory(map)
}
