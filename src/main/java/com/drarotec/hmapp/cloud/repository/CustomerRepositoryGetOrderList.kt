package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudOrderInfoBean
import unnamed.ApiManager
import unnamed.ApiResult

/**
 * java.util.HashMap here is the same type as Kotlin's HashMap.
 */
suspend fun getOrderList(map: java.util.HashMap<String, Any>): ApiResult<CloudOrderInfoBean> {
    return ApiManager.instance.customerService.getOrderList(map)
}
