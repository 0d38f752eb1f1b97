/*
 * Suspends while forwarding the map unchanged to customerService().getPageListAsyncForOrder and
 * returns its ApiResult, which wraps an HmcBasePageRes of CloudProjectProductBean, unaltered.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudProjectProductBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getPageListAsyncForOrderRequest(map: HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudProjectProductBean>> {
    return HttpManager.instance.customerService().getPageListAsyncForOrder(map)
}
