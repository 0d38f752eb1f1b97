/*
 * Hands the params map to commonService().getConfig and returns that call's ApiResult of
 * CloudConfigBean with no further processing.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudConfigBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getConfig(params: HashMap<String, Any>): ApiResult<CloudConfigBean> =
    HttpManager.instance.commonService().getConfig(params)
