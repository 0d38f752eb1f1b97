package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudRefundDetailBean
import unnamed.ApiManager
import unnamed.ApiResult

/**
 * Returns one CloudRefundDetailBean. The map is passed on as given.
 */
suspend fun getRefundDetailByIds(map: java.util.HashMap<String, Any>): ApiResult<CloudRefundDetailBean> {
    return ApiManager.instance.customerService.getRefundDetailByIds(map)
}
