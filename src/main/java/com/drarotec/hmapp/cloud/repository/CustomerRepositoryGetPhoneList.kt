/*
 * Suspends while forwarding the map to customerService().getPhoneList and returns the resulting
 * ApiResult holding a List<CloudPhoneListBean> unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import unnamed.HttpManager
import unnamed.ApiResult

//云端客户模块repository
suspend fun getPhoneListRequest(map: java.util.HashMap<String, Any?>): ApiResult<List<CloudPhoneListBean>> {
    return HttpManager.instance.customerService().getPhoneList(map)
}
