/*
 * Adds a suspend AppointRepository extension that returns the appoint service's CloudCTRecordBean
 * list for the given map.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getYQTypeRequest(map: HashMap<String, Any>): ApiResult<List<CloudCTRecordBean>> {
    return HttpManager.instance.appointService().getYQType(map)
}
