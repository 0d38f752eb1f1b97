package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudArriveInfoBean
import unnamed.ApiResult
import unnamed.ServiceProvider

//到店记录
suspend fun getArriveInfoList(map: HashMap<String, Any>): ApiResult<CloudArriveInfoBean> {
    // Returns a single bean rather than a list, unlike the paged record queries.
    return ServiceProvider.instance.customerService().getArriveInfoList(map)
}
