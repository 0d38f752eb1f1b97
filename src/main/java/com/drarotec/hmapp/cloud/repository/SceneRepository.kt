package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudRetryResultBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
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
import com.drarotec.hmapp.cloud.network.NetworkRequest
import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager

import okhttp3.MultipartBody

import retrofit2.http.Part

/**
 * 场景类接口仓库：
 * 智能身份证录制、来电记录、AI肤质、AI脸型、客户信息等
 *
 * 每个接口都通过 NetworkRequest.execute 包装成 Result<T> 返回，
 * 不让上层直接处理网络异常。
 */
class SceneRepository : CommonRepository() {

    /**
    （量子面诊）AiFace问诊记录提交接口: ctmcallinfoId and records [{fileKey, duration (ms), url}]
     */
    suspend fun submitAiFaceRecords(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { HttpManager.instance.sceneService().submitAiFaceRecords(params) }

    /**
    （量子面诊）重新拉取AI面诊: ctmcallinfoId
     */
    suspend fun retryAiFace(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { HttpManager.instance.sceneService().retryAiFace(params) }

    /**
    申请AI面诊
     */
    suspend fun aiConsultationCtmcallinfoApply(params: HashMap<String, Any>): Result<String> =
        NetworkRequest.execute { aiConsultationCtmcallinfoApplyRequest(params) }

    /**
    绑定录制设备和来电记录
     */
    suspend fun batchBindSmartIDCardRecording(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { batchBindSmartIDCardRecordingRequest(params) }


    /**
    绑定录制设备和来电记录（新版）
     */
    suspend fun batchBindSmartIDCardRecordingForApp(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { batchBindSmartIDCardRecordingForAppRequest(params) }


    /**
    检测客户是否有面诊记录
     */
    suspend fun checkSmartIDCardHaveFaceToFaceConsultationRecord(params: HashMap<String, Any>): Result<CloudCheckFaceRecordBean> =
        NetworkRequest.execute { checkSmartIDCardHaveFaceToFaceConsultationRecordRequest(params) }


    /**
    获取AI皮肤检测余额
     */
    suspend fun getAISkinBalance(params: HashMap<String, Any>): Result<CloudAISkinBalanceBean> =
        NetworkRequest.execute { getAISkinBalanceRequest(params) }


    /**
    获取AI面诊机构配置信息
     */
    suspend fun getAiFaceOrganizationInfo(params: HashMap<String, Any>, showError: Boolean = false): Result<CloudFaceConfigBean> =
        NetworkRequest.execute(showError) { getAiFaceOrganizationInfoRequest(params) }


    /**
    获取AiFaceType数据（量子）
     */
    suspend fun getAiFaceType(): Result<List<CloudFaceType>> =
        NetworkRequest.execute { getAiFaceTypeRequest() }


    /**
    AI项目根据ctmcallinfoId查询,获取是否有效的问诊记录
     */
    suspend fun getAppAiConsultationStatusByCtmcallinfoId(params: HashMap<String, Any>): Result<CloudFaceStatusBean> =
        NetworkRequest.execute { getAppAiConsultationStatusByCtmcallinfoIdRequest(params) }


    /**
    获取录音URL地址
     */
    suspend fun getAudioOriginalUrl(params: HashMap<String, Any>): Result<CloudRecordUrlBean> =
        NetworkRequest.execute { getAudioOriginalUrlRequest(params) }


    /**
    （量子面诊）获取面诊录音文件上传的COS临时密钥
     */
    suspend fun getAudiosPresign(params: HashMap<String, Any>): Result<CosUploadBean> =
        NetworkRequest.execute { getAudiosPresignRequest(params) }


    /**
    （AI皮肤检测）的申请记录
     */
    suspend fun getCtmAISkinApplyList(params: HashMap<String, Any>): Result<HmcBasePageRes<CloudAISkinListBean>> =
        NetworkRequest.execute { getCtmAISkinApplyListRequest(params) }


    /**
    获取客户信息
     */
    suspend fun getCustomerDetail(params: HashMap<String, Any>): Result<CloudCustomerDetailBean> =
        NetworkRequest.execute { getCustomerDetailRequest(params) }


    /**
    获取录制设备信息
     */
    suspend fun getEmpSmartIDCardDeviceDetail(params: HashMap<String, Any>): Result<CloudSceneDeviceDetailBean> =
        NetworkRequest.execute { getEmpSmartIDCardDeviceDetailRequest(params) }


    /**
    场景界面接口
     */
    suspend fun getGridJsonByJson(params: HashMap<String, Any>): Result<CloudSceneBean> =
        NetworkRequest.execute { getGridJsonByJsonRequest(params) }


    /**
    来电记录接口
     */
    suspend fun getSmartIDCardRecordingPage(params: HashMap<String, Any>): Result<HmcBasePageRes<CloudSceneRecordListBean>> =
        NetworkRequest.execute { getSmartIDCardRecordingPageRequest(params) }


    /**
    批量绑定重试
     */
    suspend fun retryBatchBindSmartIDCardRecordingForApp(params: HashMap<String, Any>): Result<CloudRetryResultBean> =
        NetworkRequest.execute { retryBatchBindSmartIDCardRecordingForAppRequest(params) }


    /**
    （量子面诊）保存AiFaceType数据
     */
    suspend fun saveAiFaceType(params: List<CloudFaceType>): Result<String> =
        NetworkRequest.execute { saveAiFaceTypeRequest(params) }


    /**
    点击开始录制
     */
    suspend fun smartIDCardStartRecording(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { smartIDCardStartRecordingRequest(params) }


    /**
    结束录制
     */
    suspend fun smartIDCardStopRecording(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { smartIDCardStopRecordingRequest(params) }


    /**
    解绑录制设备和来电记录
     */
    suspend fun unbindSmartIDCardRecording(params: HashMap<String, Any>): Result<CloudResultBean> =
        NetworkRequest.execute { unbindSmartIDCardRecordingRequest(params) }


    /**
    文件上传
     */
    suspend fun uploadFile(url: String, @Part parts: List<MultipartBody.Part>): Result<LightUploadCosRes> =
        NetworkRequest.execute { uploadFileRequest(url, parts) }

}
