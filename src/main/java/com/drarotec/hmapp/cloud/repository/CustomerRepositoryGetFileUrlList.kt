package com.drarotec.hmapp.cloud.repository

import unnamed.ApiResult
import unnamed.ServiceHolder

/**
 * Unlike its siblings, this takes a plain list of strings rather than a parameter map, and returns
 * a string-to-string map.
 */
suspend fun CustomerRepository.getFileUrlList(params: List<String>): ApiResult<HashMap<String, String>> =
    ServiceHolder.instance.getCustomerService().getFileUrlList(params)
