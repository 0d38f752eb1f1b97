/*
 * Sends a plain string list, not a params map, to getFileUrlList; the ApiResult holds a
 * string-to-string map.
 */
package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.HttpManager

suspend fun CustomerRepository.getFileUrlListRequest(params: List<String>): ApiResult<HashMap<String, String>> =
    HttpManager.instance.customerService().getFileUrlList(params)
