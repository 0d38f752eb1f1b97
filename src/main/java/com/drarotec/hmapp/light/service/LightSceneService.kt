/*
 * Declares suspend Retrofit endpoints for the scene module's seat and face data. Each call is
 * awaited from a coroutine and returns its payload wrapped in LightBaseResponse. Calls with a
 * fixed path resolve against the Retrofit base URL, while uploadFile and getCustomerDetail take a
 * complete URL on each call.
 */
package com.drarotec.hmapp.light.service

import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightBaseResponse
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.light.bean.face.LightCustomerDetailBean
import com.drarotec.hmapp.light.bean.face.LightFaceConfigBean
import com.drarotec.hmapp.light.bean.face.LightFaceStatusBean

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * desc: 智慧灯场景模块（scene）中座席信息及人脸信息相关的网络请求。
 */
interface LightSceneService {

    /**
     * Each map entry becomes one query parameter, and its value is written in its string form.
     */
    @GET("/employee-service/v1/aiSeat/getUserSeatInfo")
    suspend fun getUserSeatInfo(
        @QueryMap params: HashMap<String, Any>
    ): LightBaseResponse<LightFaceConfigBean>

    @POST("/employee-service/v1/aiFace/audios/sign")
    suspend fun getAIFaceAudioSign(@Body params: HashMap<String, Any>):
            LightBaseResponse<CosUploadBean>

    @POST
    @Multipart
    suspend fun uploadFile(@Url url: String,
        @Part parts: List<MultipartBody.Part>):
            LightBaseResponse<LightUploadCosRes>

    @POST("/employee-service/v1/aiFace/upload")
    suspend fun uploadAiFace(@Body params: HashMap<String, Any>):
            LightBaseResponse<Unit>

    @POST("/employee-service/v1/aiFace/start")
    suspend fun startAiFace(@Body params: HashMap<String, Any>):
            LightBaseResponse<Unit>

    @GET("/employee-service/v1/aiFace/status")
    suspend fun getFaceStatus(@QueryMap params: HashMap<String, Any>):
            LightBaseResponse<LightFaceStatusBean>

    /**
     * The id string is URL-encoded and put into the {id} path segment.
     */
    @POST("/employee-service/v1/aiFace/{id}/retry")
    suspend fun retryFace(@Path("id") id:String):
            LightBaseResponse<Int>

    @GET
    suspend fun getCustomerDetail(@Url url: String):
            LightBaseResponse<LightCustomerDetailBean>

}
