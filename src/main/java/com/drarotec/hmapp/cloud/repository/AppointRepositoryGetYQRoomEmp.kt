package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * Returns room-employee beans as a list; no filtering happens here.
 */
suspend fun AppointRepository.getYQRoomEmp(map: HashMap<String, Any?>): ApiResult<List<CloudRoomEmpBean>> {
    return CloudServiceProvider.appointService().getYQRoomEmp(map)
}
