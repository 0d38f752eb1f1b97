/*
 * Suspends while forwarding the map unchanged to customerService().getProductList and returns its
 * ApiResult, which wraps an HmcBasePageRes of CloudProductListBean, unaltered.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getProductListRequest(map: java.util.HashMap<String, Any?>): ApiResult<HmcBasePageRes<CloudProductListBean>> {
    return HttpManager.instance.customerService().getProductList(map)
}
