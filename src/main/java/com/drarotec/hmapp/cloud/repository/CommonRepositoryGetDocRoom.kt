/*
 * Suspending call that forwards params to commonService().getDocRoom and returns the ApiResult
 * list of CloudItemBean without changes.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getDocRoom(
    params: HashMap<String, Any>
): ApiResult<List<CloudItemBean>> =
    HttpManager.instance.commonService().getDocRoom(params)
