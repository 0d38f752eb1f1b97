package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes
import okhttp3.MultipartBody

/**
 * Parts reach the service in the given order, unchecked here.
 */
suspend fun uploadFile(
    list: MutableList<MultipartBody.Part>
): ApiResult<HmcUploadPhotoRes> {
    val service = CloudServices.common()
    return service.uploadFile(list)
}
