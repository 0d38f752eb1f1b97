/*
 * Must be called from a coroutine; forwards params directly to customerService().getCustomerDetail
 * and returns the resulting ApiResult with no added logic.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getCustomerDetailRequest(params: HashMap<String, Any?>): ApiResult<CloudCustomerDetailBean> =
    HttpManager.instance.customerService().getCustomerDetail(params)
