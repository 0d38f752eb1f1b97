/*
 * Forwards params to customerService().getMarketingActivity and returns, unchanged, the ApiResult
 * that holds a list of marketing activity beans.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getMarketingActivityRequest(params: HashMap<String, Any?>): ApiResult<List<CloudMarketingActivityBean>> =
    HttpManager.instance.customerService().getMarketingActivity(params)
