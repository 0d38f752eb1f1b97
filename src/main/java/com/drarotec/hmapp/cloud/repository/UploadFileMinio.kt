package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.refactor2.bean.response.HmcMinioUploadPhotoRes
import okhttp3.MultipartBody

/**
 * filed, headers and parts pass straight through, in the same argument order.
 */
suspend fun uploadFileMinio(
    filed: String,
    headers: Map<String, String>,
    list: MutableList<MultipartBody.Part>
): ApiResult<MutableList<HmcMinioUploadPhotoRes>> {
    val service = CloudServices.common()
    return service.uploadFileMinio(filed, headers, list)
}
