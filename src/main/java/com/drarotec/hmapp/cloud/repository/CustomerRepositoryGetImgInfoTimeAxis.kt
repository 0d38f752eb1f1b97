/*
 * Passes params to customerService().getImgInfoTimeAxis and returns its ApiResult, which contains
 * a list of image report beans.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudImgReportBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getImgInfoTimeAxisRequest(params: HashMap<String, Any?>): ApiResult<List<CloudImgReportBean>> =
    HttpManager.instance.customerService().getImgInfoTimeAxis(params)
