/*
 * Forwards a named list of multipart parts to the scene service's uploadFile call through the
 * shared HttpManager instance and returns its ApiResult as is.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.light.bean.LightUploadCosRes
import okhttp3.MultipartBody
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun uploadFileRequest(fileName:String, body: List<MultipartBody.Part>): ApiResult<LightUploadCosRes>{
    return HttpManager.instance.sceneService().uploadFile(fileName, body)
}
