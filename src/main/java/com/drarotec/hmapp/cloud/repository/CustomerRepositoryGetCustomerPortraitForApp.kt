/*
 * Delegates to customerService().getCustomerPortraitForApp with the caller's params map and
 * returns its ApiResult, which holds one portrait bean.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudCtmPortraitBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getCustomerPortraitForAppRequest(params: HashMap<String, Any?>): ApiResult<CloudCtmPortraitBean> =
    HttpManager.instance.customerService().getCustomerPortraitForApp(params)
