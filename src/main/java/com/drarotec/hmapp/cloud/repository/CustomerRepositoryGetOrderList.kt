/*
 * Suspends while forwarding the map to customerService().getOrderList; the ApiResult comes back
 * untouched and any thrown exception propagates.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudOrderInfoBean
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getOrderListRequest(map: java.util.HashMap<String, Any?>): ApiResult<CloudOrderInfoBean> {
    return HttpManager.instance.customerService().getOrderList(map)
}
