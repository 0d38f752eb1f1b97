/*
 * Forwards both the url and the params map to commonService().getBrowerUrl and returns its
 * string-map ApiResult.
 */
package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getBrowerUrl(
    url: String,
    params: HashMap<String, Any>
): ApiResult<Map<String, String>> =
    HttpManager.instance.commonService().getBrowerUrl(url, params)
