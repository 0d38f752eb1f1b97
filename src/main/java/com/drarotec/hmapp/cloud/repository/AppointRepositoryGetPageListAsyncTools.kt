package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * Hands the map unchanged to the appoint service and returns one page of tool beans.
 */
suspend fun AppointRepository.getPageListAsyncTools(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudAppointToolBean>> {
    return CloudServiceProvider.appointService().getPageListAsyncTools(map)
}
