package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCtmPortraitBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Delegates unchanged, and the ApiResult from the service comes back as is.
 */
suspend fun CustomerRepository.getCustomerPortraitForApp(params: HashMap<String, Any>): ApiResult<CloudCtmPortraitBean> =
    ServiceHolder.instance.getCustomerService().getCustomerPortraitForApp(params)
