package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import unnamed.ApiResult
import unnamed.ServiceProvider

//优惠券
suspend fun getCouponList(map: HashMap<String, Any>): ApiResult<List<CloudDepositBean>> {
    // Returns CloudDepositBean items as a plain list, with no paging wrapper.
    return ServiceProvider.instance.customerService().getCouponList(map)
}
