package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudInquiryConsultDetailBean
import unnamed.ApiResult
import unnamed.ServiceProvider

/**
 * Must be called from a coroutine. The map is sent to customerService unchanged.
 */
suspend fun getCallConsultationDetail(map: HashMap<String, Any>): ApiResult<CloudInquiryConsultDetailBean> {
    return ServiceProvider.instance.customerService().getCallConsultationDetail(map)
}
