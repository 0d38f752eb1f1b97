/*
 * Adds a suspend AppointRepository extension that requests one page of CloudAppointToolBean items
 * from the appoint service, forwarding the caller's map unmodified.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getPageListAsyncToolsRequest(map: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudAppointToolBean>> {
    // The service's ApiResult is returned exactly as received, so callers must check it
    // themselves.
    return HttpManager.instance.appointService().getPageListAsyncTools(map)
}
