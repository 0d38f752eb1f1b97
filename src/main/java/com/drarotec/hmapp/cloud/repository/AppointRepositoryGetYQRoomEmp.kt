/*
 * Adds a suspend AppointRepository extension that returns the appoint service's CloudRoomEmpBean
 * list for the given map.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getYQRoomEmpRequest(map: HashMap<String, Any>): ApiResult<List<CloudRoomEmpBean>> {
    return HttpManager.instance.appointService().getYQRoomEmp(map)
}
