/*
 * Suspending wrapper that hands the params map unchanged to commonService().getAllApp and returns
 * its ApiResult directly.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudWorkSpaceBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAllApp(params: HashMap<String, Any>): ApiResult<CloudWorkSpaceBean> =
    HttpManager.instance.commonService().getAllApp(params)
