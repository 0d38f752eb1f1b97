/*
 * Suspends on commonService().getCustomerListAccount with the given params and returns its
 * ApiResult list of CloudCustomerAccount as is.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getCustomerListAccount(params: HashMap<String, Any>): ApiResult<List<CloudCustomerAccount>> =
    HttpManager.instance.commonService().getCustomerListAccount(params)
