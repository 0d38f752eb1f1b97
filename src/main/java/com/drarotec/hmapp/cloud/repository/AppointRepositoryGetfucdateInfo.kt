package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * Call only from a coroutine; the map goes to the service unmodified.
 */
suspend fun AppointRepository.getfucdateInfo(map: HashMap<String, Any?>): ApiResult<List<CloudDateAppointInfoBean>> {
    return CloudServiceProvider.appointService().getfucdateInfo(map)
}
