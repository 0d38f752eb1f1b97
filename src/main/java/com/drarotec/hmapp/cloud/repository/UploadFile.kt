/*
 * Suspending upload that forwards the prepared multipart parts to the common service and returns
 * its HmcUploadPhotoRes result.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes
import unnamed.ApiResult
import unnamed.HttpManager
import okhttp3.MultipartBody

suspend fun uploadFile(
    list: MutableList<MultipartBody.Part>
): ApiResult<HmcUploadPhotoRes> {
    val service = HttpManager.instance.commonService()
    return service.uploadFile(list)
}
