package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Thin suspend wrapper that hands the map to the customer service as is.
 */
suspend fun CustomerRepository.getCustomerDetail(params: HashMap<String, Any>): ApiResult<CloudCustomerDetailBean> =
    ServiceHolder.instance.getCustomerService().getCustomerDetail(params)
