/*
 * Forwards the caller's map to the customer service's incoming call and visit detail lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import unnamed.ApiResult
import unnamed.HttpManager

//来电来访详情
suspend fun getCallInfoConsultationDetailRequest(map: HashMap<String, Any?>): ApiResult<CLoudConsultDetailBean> {
    // Nothing is added to the map here.
    return HttpManager.instance.customerService().getCallInfoConsultationDetail(map)
}
