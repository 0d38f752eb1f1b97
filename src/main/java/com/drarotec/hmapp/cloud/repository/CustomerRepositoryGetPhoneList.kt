package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import unnamed.ApiManager
import unnamed.ApiResult

//云端客户模块repository
suspend fun getPhoneList(map: java.util.HashMap<String, Any>): ApiResult<List<CloudPhoneListBean>> {
    // Returns a plain list with no paging wrapper. The map is passed on as given.
    return ApiManager.instance.customerService.getPhoneList(map)
}
