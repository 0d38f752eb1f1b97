package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSkinMeiJiBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Returns the service's mutable list as is, with no copy or filtering here.
 */
suspend fun CustomerRepository.getDermoscopyMenuInfo(params: HashMap<String, Any>): ApiResult<MutableList<CloudSkinMeiJiBean>> =
    ServiceHolder.instance.getCustomerService().getDermoscopyMenuInfo(params)
