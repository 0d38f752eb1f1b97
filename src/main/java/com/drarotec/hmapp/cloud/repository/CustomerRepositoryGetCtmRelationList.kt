/*
 * Suspending pass-through that hands the params map as given to
 * customerService().getCtmRelationList and returns its ApiResult of relation beans.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudRelationListBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getCtmRelationListRequest(params: HashMap<String, Any?>): ApiResult<List<CloudRelationListBean>> =
    HttpManager.instance.customerService().getCtmRelationList(params)
