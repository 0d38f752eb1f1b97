/*
 * Forwards the caller's map to the customer service's complaint-record lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean
import unnamed.ApiResult
import unnamed.HttpManager

//投诉记录
suspend fun getComplainListRequest(map: HashMap<String, Any?>): ApiResult<List<CloudComplainListBean>> {
    // The result holds a plain list, not a paged response.
    return HttpManager.instance.customerService().getComplainList(map)
}
