/*
 * Suspending pass-through: params go as they are to commonService().getByItemCode, whose list of
 * CloudItemBean is returned.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getByItemCode(params: HashMap<String, Any>): ApiResult<List<CloudItemBean>> =
    HttpManager.instance.commonService().getByItemCode(params)
