/*
 * Delegates straight to customerService().getDermoscopyMenuInfo with params and returns its
 * ApiResult, a list of CloudSkinMeiJiBean entries.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudSkinMeiJiBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getDermoscopyMenuInfoRequest(params: HashMap<String, Any?>): ApiResult<List<CloudSkinMeiJiBean>> =
    HttpManager.instance.customerService().getDermoscopyMenuInfo(params)
