/*
 * Adds a suspend AppointRepository extension that requests one page of CloudAppointProjectBean
 * items from the appoint service, forwarding the caller's map unmodified.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getProductPageListRequest(map: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudAppointProjectBean>> {
    return HttpManager.instance.appointService().getProductPageList(map)
}
