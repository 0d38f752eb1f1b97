package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * Same pass-through as the tools query, but each page holds project beans.
 */
suspend fun AppointRepository.getProductPageList(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudAppointProjectBean>> {
    return CloudServiceProvider.appointService().getProductPageList(map)
}
