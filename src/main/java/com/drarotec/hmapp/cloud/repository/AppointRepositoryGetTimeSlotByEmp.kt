/*
 * Adds a suspend AppointRepository extension that fetches a CloudAppointTimeSlotBean list from the
 * appoint service, passing the caller's map straight through.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointTimeSlotBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getTimeSlotByEmpRequest(map: HashMap<String, Any>): ApiResult<List<CloudAppointTimeSlotBean>> {
    return HttpManager.instance.appointService().getTimeSlotByEmp(map)
}
