package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Params go to the service as given, with no keys added here.
 */
suspend fun CustomerRepository.getDepositList(params: HashMap<String, Any>): ApiResult<List<CloudDepositBean>> =
    ServiceHolder.instance.getCustomerService().getDepositList(params)
