package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudIntegrateBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Returns a single CloudIntegrateBean, not a list, straight from the service.
 */
suspend fun CustomerRepository.getIntegralList(params: HashMap<String, Any>): ApiResult<CloudIntegrateBean> =
    ServiceHolder.instance.getCustomerService().getIntegralList(params)
