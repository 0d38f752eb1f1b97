/*
 * Suspending upload passing filed, the header map and the multipart parts in order to the common
 * service, returning a list of HmcMinioUploadPhotoRes.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.refactor2.bean.response.HmcMinioUploadPhotoRes
import unnamed.ApiResult
import unnamed.HttpManager
import okhttp3.MultipartBody

suspend fun uploadFileMinio(
    filed: String,
    headers: Map<String, String>,
    list: MutableList<MultipartBody.Part>
): ApiResult<List<HmcMinioUploadPhotoRes>> {
    val service = HttpManager.instance.commonService()
    return service.uploadFileMinio(filed, headers, list)
}
