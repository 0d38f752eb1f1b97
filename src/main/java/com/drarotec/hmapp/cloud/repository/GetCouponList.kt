/*
 * Forwards the caller's map to the customer service's coupon lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import unnamed.ApiResult
import unnamed.HttpManager

//优惠券
suspend fun getCouponListRequest(map: HashMap<String, Any?>): ApiResult<List<CloudDepositBean>> {
    // Items come back typed as CloudDepositBean.
    return HttpManager.instance.customerService().getCouponList(map)
}
