/*
 * Passes the params map as given to customerService().getCtmSymptomRecord and returns that
 * suspending call's ApiResult, which holds a single record bean.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomRecordBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getCtmSymptomRecordRequest(params: HashMap<String, Any?>): ApiResult<CloudSymptomRecordBean> =
    HttpManager.instance.customerService().getCtmSymptomRecord(params)
