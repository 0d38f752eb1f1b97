/*
 * Forwards params to customerService().getDepositList on HttpManager.instance and returns the
 * ApiResult of deposit beans exactly as received.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getDepositListRequest(params: HashMap<String, Any?>): ApiResult<List<CloudDepositBean>> =
    HttpManager.instance.customerService().getDepositList(params)
