package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Looks up the customer service through ServiceHolder.instance on every call, with no caching.
 */
suspend fun CustomerRepository.getMarketingActivity(params: HashMap<String, Any>): ApiResult<List<CloudMarketingActivityBean>> =
    ServiceHolder.instance.getCustomerService().getMarketingActivity(params)
