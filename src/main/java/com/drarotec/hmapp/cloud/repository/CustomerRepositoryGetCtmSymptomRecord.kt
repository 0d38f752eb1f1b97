package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomRecordBean
import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Passes params straight through, with no defaults added and no result reshaping.
 */
suspend fun CustomerRepository.getCtmSymptomRecord(params: HashMap<String, Any>): ApiResult<CloudSymptomRecordBean> =
    ServiceHolder.instance.getCustomerService().getCtmSymptomRecord(params)
