/*
 * Fetches the Minio configuration through the common service, handing over the caller's map and
 * returning the ApiResult untouched.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun commonRepositoryGetMinioConfig2(map: HashMap<String, Any>): ApiResult<HmcMinioConfigRes> {
    return HttpManager.instance.commonService().getMinioConfig(map)
}
