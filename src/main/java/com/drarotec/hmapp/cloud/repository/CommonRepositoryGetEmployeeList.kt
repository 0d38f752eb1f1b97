/*
 * Wraps commonService().getEmployeeList, passing params through untouched and returning its
 * ApiResult of HmcBasePageRes containing CloudEmployeeBean entries.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getEmployeeList(params: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudEmployeeBean>> =
    HttpManager.instance.commonService().getEmployeeList(params)
