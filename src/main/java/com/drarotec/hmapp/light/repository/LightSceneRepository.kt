/*
 * Exposes the light-scene backend calls as suspend functions returning Result values: face status,
 * seat info, face start, retry and upload, audio signing, customer details and file upload. Each
 * method gets the service from LightRetrofitClient on every call and hands the request to
 * LightNetworkRequest.execute as a block. The class holds no state, so calls need no set order.
 */
package com.drarotec.hmapp.light.repository

import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.light.bean.face.LightCustomerDetailBean
import com.drarotec.hmapp.light.bean.face.LightFaceConfigBean
import com.drarotec.hmapp.light.bean.face.LightFaceStatusBean
import com.drarotec.hmapp.light.network.LightNetworkRequest
import com.drarotec.hmapp.light.network.LightRetrofitClient
import okhttp3.MultipartBody
import retrofit2.http.Part

/**
 * 灯光场景相关Repository - 使用协程实现
 */
class LightSceneRepository {

    suspend fun getAIFaceAudioSign(params: HashMap<String, Any>): Result<CosUploadBean?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().getAIFaceAudioSign(params)
        }
    }

    /**
     * The url is handed to the service exactly as given, so the caller decides the full request
     * target.
     */
    suspend fun getCustomerDetail(url: String): Result<LightCustomerDetailBean?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().getCustomerDetail(url)
        }
    }

    suspend fun getFaceStatus(params: HashMap<String, Any>): Result<LightFaceStatusBean?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().getFaceStatus(params)
        }
    }

    suspend fun getUserSeatInfo(params: HashMap<String, Any>): Result<LightFaceConfigBean?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().getUserSeatInfo(params)
        }
    }

    /**
     * Only the single id is sent here; the Result<Int?> type means a success may still carry null.
     */
    suspend fun retryFace(id: String): Result<Int?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().retryFace(id)
        }
    }

    suspend fun startAiFace(params: HashMap<String, Any>): Result<Unit?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().startAiFace(params)
        }
    }

    suspend fun uploadAiFace(params: HashMap<String, Any>): Result<Unit?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().uploadAiFace(params)
        }
    }

    /**
     * The url and parts list are forwarded together unchecked, so an empty list is sent as is.
     */
    suspend fun uploadFile(url: String, @Part parts: List<MultipartBody.Part>): Result<LightUploadCosRes?> {
        return LightNetworkRequest.execute {
            LightRetrofitClient.getLightSceneService().uploadFile(url, parts)
        }
    }

}
