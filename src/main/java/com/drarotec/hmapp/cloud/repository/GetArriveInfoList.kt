/*
 * Forwards the caller's map to the customer service's arrival-record lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudArriveInfoBean
import unnamed.ApiResult
import unnamed.HttpManager

//到店记录
suspend fun getArriveInfoListRequest(map: HashMap<String, Any?>): ApiResult<CloudArriveInfoBean> {
    // Yields one CloudArriveInfoBean, not a page or list.
    return HttpManager.instance.customerService().getArriveInfoList(map)
}
