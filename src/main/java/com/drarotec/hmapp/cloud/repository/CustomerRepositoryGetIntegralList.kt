/*
 * Delegates to customerService().getIntegralList with params; although the name says List, the
 * ApiResult carries one CloudIntegrateBean.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudIntegrateBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getIntegralListRequest(params: HashMap<String, Any?>): ApiResult<CloudIntegrateBean> =
    HttpManager.instance.customerService().getIntegralList(params)
