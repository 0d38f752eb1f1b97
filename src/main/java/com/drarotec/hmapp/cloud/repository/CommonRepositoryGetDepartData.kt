/*
 * Pass-through to commonService().getDepartData: the params map goes in unchanged and its
 * CloudDeptBean list result comes back.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getDepartData(params: HashMap<String, Any>): ApiResult<List<CloudDeptBean>> =
    HttpManager.instance.commonService().getDepartData(params)
