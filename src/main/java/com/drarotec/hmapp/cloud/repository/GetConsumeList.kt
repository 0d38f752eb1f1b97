/*
 * Forwards the caller's map to the customer service's consumption-record lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudConsumeInfoBean
import unnamed.ApiResult
import unnamed.HttpManager

//消费记录
suspend fun getConsumeListRequest(map: HashMap<String, Any?>): ApiResult<CloudConsumeInfoBean> {
    // Yields one CloudConsumeInfoBean, not a list.
    return HttpManager.instance.customerService().getConsumeList(map)
}
