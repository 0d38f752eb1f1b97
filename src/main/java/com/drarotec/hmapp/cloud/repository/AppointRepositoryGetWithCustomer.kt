package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointCustomerBean
import unnamed.ApiResult
import unnamed.CloudServiceProvider

/**
 * The wrapped bean is nullable, so callers must handle a missing customer.
 */
suspend fun AppointRepository.getWithCustomer(map: HashMap<String, Any?>): ApiResult<CloudAppointCustomerBean?> {
    return CloudServiceProvider.appointService().getWithCustomer(map)
}
