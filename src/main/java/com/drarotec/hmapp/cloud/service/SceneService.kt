/*
 * Declares the Retrofit HTTP API for the cloud reception and consultation features. It covers
 * reception records, smart ID card device binding, and recording start, stop, bind, unbind and
 * retry. It also covers AI face consultation settings, status, submission and application,
 * recording lists and audio URLs, audio presigning, AI skin records and balance, and multipart
 * file upload. Every method is a suspend function returning an ApiResponse around a typed bean, so
 * each must be called from a coroutine. Most calls take a loosely typed HashMap, and nothing here
 * checks that its keys match the server's field names.
 */
package com.drarotec.hmapp.cloud.service

import com.drarotec.hmapp.cloud.bean.common.CloudRetryResultBean
import com.drarotec.hmapp.cloud.bean.scene.CloudAISkinBalanceBean
import com.drarotec.hmapp.cloud.bean.scene.CloudAISkinListBean
import com.drarotec.hmapp.cloud.bean.scene.CloudCheckFaceRecordBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceConfigBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceStatusBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import com.drarotec.hmapp.cloud.bean.scene.CloudRecordUrlBean
import com.drarotec.hmapp.cloud.bean.scene.CloudResultBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneDeviceDetailBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

import unnamed.ApiResponse

interface SceneService {

    /**
     * 云接待接口
     * @param params
     * @return
     */
    @POST("/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson")
    suspend fun getGridJsonByJson(@Body params: HashMap<String, Any>): ApiResponse<CloudSceneBean>

    /**
     * 轻应用获取云耳机场景前台接待信息
     */
    @GET("/HmcCloud.Declaration.Api/CtmcallinfoPage/GetPageSearchCtmcallinfoData")
    suspend fun getPageSearchCtmcallinfoData(@QueryMap params: HashMap<String, Any>): ApiResponse<SceneDataItem>

    /**
     * 获取智能身份证设备绑定
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/GetEmpSmartIDCardDeviceDetail")
    suspend fun getEmpSmartIDCardDeviceDetail(@Body params: HashMap<String, Any>): ApiResponse<CloudSceneDeviceDetailBean>

    /**
     * 绑定客户录音接口
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/BatchBindSmartIDCardRecordingForApp")
    suspend fun batchBindSmartIDCardRecordingForApp(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 绑定客户录音接口
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/BatchBindSmartIDCardRecording")
    suspend fun batchBindSmartIDCardRecording(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 检查是否有面诊录音记录
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/CheckSmartIDCardHaveFaceToFaceConsultationRecord")
    suspend fun checkSmartIDCardHaveFaceToFaceConsultationRecord(@Body params: HashMap<String, Any>): ApiResponse<CloudCheckFaceRecordBean>


    /**
     * 开始录音
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/SmartIDCardStartRecording")
    suspend fun smartIDCardStartRecording(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 结束录音
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/SmartIDCardStopRecording")
    suspend fun smartIDCardStopRecording(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 解绑录音
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/UnbindSmartIDCardRecording")
    suspend fun unbindSmartIDCardRecording(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 获取面诊分析配置信息
     *
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/AiFaceOrganizationInfo")
    suspend fun getAiFaceOrganizationInfo(@Body params: HashMap<String, Any>): ApiResponse<CloudFaceConfigBean>

    /**
     * 获取AI面诊状态
     *
     * @param params
     * @return
     */
    @GET("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/GetAppAiConsultationStatusByCtmcallinfoId")
    suspend fun getAppAiConsultationStatusByCtmcallinfoId(@QueryMap params: HashMap<String, Any>): ApiResponse<CloudFaceStatusBean>

    /**
     * 获取AI面诊通知设置
     *
     * @return
     */
    @GET("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/AiFaceType")
    suspend fun getAiFaceType(): ApiResponse<MutableList<CloudFaceType>>

    /**
     * 保存AI面诊通知设置
     *
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/SaveAiFaceType")
    suspend fun saveAiFaceType(@Body params: List<CloudFaceType>): ApiResponse<String>

    /**
     * 视频录音列表
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/GetSmartIDCardRecordingPage")
    suspend fun getSmartIDCardRecordingPage(@Body params: HashMap<String, Any>): ApiResponse<HmcBasePageRes<CloudSceneRecordListBean>>

    /**
     * 视频录音地址
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/GetAudioOriginalUrl")
    suspend fun getAudioOriginalUrl(@Body params: HashMap<String, Any>): ApiResponse<CloudRecordUrlBean>


    /**
     * （量子面诊）提交面诊录音记录
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/SubmitAiFaceRecords")
    suspend fun submitAiFaceRecords(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * （量子面诊）重新拉取AI面诊
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/RetryAiFace")
    suspend fun retryAiFace(@Body params: HashMap<String, Any>): ApiResponse<CloudResultBean>

    /**
     * 申请AI面诊
     *
     * @param params
     * @return
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/Apply")
    suspend fun aiConsultationCtmcallinfoApply(@Body params: HashMap<String, Any>): ApiResponse<String>

    /**
     * 重试绑定客户录音
     */
    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/RetryBatchBindSmartIDCardRecordingForApp")
    suspend fun retryBatchBindSmartIDCardRecordingForApp(@Body params: HashMap<String, Any>): ApiResponse<CloudRetryResultBean>

    @POST("/HmcCloud.Report.Api/AiConsultationCtmcallinfo/GetAudiosPresign")
    suspend fun getAudiosPresign(@Body param: HashMap<String, Any>): ApiResponse<CosUploadBean>


    /**
     *
     * AI皮肤情绪检测记录列表
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmAISkinApplyList")
    suspend fun getCtmAISkinApplyList(@Body params: HashMap<String, Any>): ApiResponse<HmcBasePageRes<CloudAISkinListBean>>

    /**
     *
     * AI皮肤检测余额
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetAISkinBalance")
    suspend fun getAISkinBalance(@Body params: HashMap<String, Any>): ApiResponse<CloudAISkinBalanceBean>

    /**
     * 上传文件
     * @param url
     */
    @Multipart
    @POST
    suspend fun uploadFile(@Url url: String, @Part files: List<MultipartBody.Part>): ApiResponse<LightUploadCosRes>

}
