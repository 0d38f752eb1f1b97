package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudRelationListBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Forwards params untouched to the customer service, fetched from ServiceHolder on each call.
 */
suspend fun CustomerRepository.getCtmRelationList(params: HashMap<String, Any>): ApiResult<List<CloudRelationListBean>> =
    ServiceHolder.instance.getCustomerService().getCtmRelationList(params)
