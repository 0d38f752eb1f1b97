package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudImgReportBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Pure delegation, and any result ordering comes from the service.
 */
suspend fun CustomerRepository.getImgInfoTimeAxis(params: HashMap<String, Any>): ApiResult<List<CloudImgReportBean>> =
    ServiceHolder.instance.getCustomerService().getImgInfoTimeAxis(params)
