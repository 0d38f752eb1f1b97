/*
 * Adds a suspend AppointRepository extension that fetches a single CloudAppointCustomerBean from
 * the appoint service, using the caller's map as parameters.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointCustomerBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun AppointRepository.getWithCustomerRequest(map: HashMap<String, Any>): ApiResult<CloudAppointCustomerBean> {
    return HttpManager.instance.appointService().getWithCustomer(map)
}
