package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Returns the service's MutableList directly, so callers can modify the result.
 */
suspend fun CustomerRepository.getCustomerTag(params: HashMap<String, Any>): ApiResult<MutableList<CloudTagTypeBean>> =
    ServiceHolder.instance.getCustomerService().getCustomerTag(params)
