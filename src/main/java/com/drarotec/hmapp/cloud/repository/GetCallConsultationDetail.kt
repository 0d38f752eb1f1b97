/*
 * Forwards the caller's map to the customer service's call-consultation detail lookup.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudInquiryConsultDetailBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getCallConsultationDetailRequest(map: HashMap<String, Any?>): ApiResult<CloudInquiryConsultDetailBean> {
    // Any result or failure comes straight from that call.
    return HttpManager.instance.customerService().getCallConsultationDetail(map)
}
