/*
 * Suspends while forwarding the map to customerService().getRefundDetailByIds; its
 * ApiResult<CloudRefundDetailBean> is returned untouched and exceptions propagate.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudRefundDetailBean
import unnamed.HttpManager
import unnamed.ApiResult

suspend fun getRefundDetailByIdsRequest(map: java.util.HashMap<String, Any?>): ApiResult<CloudRefundDetailBean> {
    return HttpManager.instance.customerService().getRefundDetailByIds(map)
}
