/*
 * Suspends while commonService().getBaseDataAsync runs with the given params, then returns its
 * ApiResult of CloudBaseBean unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudBaseBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getBaseDataAsync(params: HashMap<String, Any>): ApiResult<CloudBaseBean> =
    HttpManager.instance.commonService().getBaseDataAsync(params)
