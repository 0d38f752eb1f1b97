/*
 * Hands params to customerService().getCustomerTag on HttpManager.instance and returns the
 * resulting ApiResult, whose payload is a list of tag type beans.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getCustomerTagRequest(params: HashMap<String, Any?>): ApiResult<List<CloudTagTypeBean>> =
    HttpManager.instance.customerService().getCustomerTag(params)
