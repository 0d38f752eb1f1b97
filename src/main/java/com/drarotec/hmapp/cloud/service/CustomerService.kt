/*
 * Declares the customer-side endpoints of the cloud backend as Retrofit suspend functions. They
 * cover the customer profile, phones and relations, orders and consumption, refunds and project
 * changes, deposits and coupons, audit chains, photos and imaging, symptoms and AI skin plans,
 * demands, and consultation details. A caller gets an implementation from a Retrofit instance and
 * calls these methods from a coroutine. Retrofit builds each request from the annotations and
 * decodes the reply into a CloudResponse holding the declared payload type. The interface keeps no
 * state and needs no order between calls.
 */
package com.drarotec.hmapp.cloud.service

import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean
import com.drarotec.hmapp.cloud.bean.common.CloudRefundProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudAiSkinPlanBean
import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudArriveInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCheckProjectRefundBean
import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudConsultInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudConsumeInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCtmPortraitBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import com.drarotec.hmapp.cloud.bean.customer.CloudIdCardInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudImgReportBean
import com.drarotec.hmapp.cloud.bean.customer.CloudInquiryConsultDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudIntegrateBean
import com.drarotec.hmapp.cloud.bean.customer.CloudIntelligentReportParamBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMsgTempBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditEmpBean
import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditProcessBean
import com.drarotec.hmapp.cloud.bean.customer.CloudOrderInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudOrderProjectRecord
import com.drarotec.hmapp.cloud.bean.customer.CloudPersonalCertBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPhotoListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudProjectProductBean
import com.drarotec.hmapp.cloud.bean.customer.CloudRefundDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudRelationListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSkinListBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSkinMeiJiBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomRecordBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomSelectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudTreatmentItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudVisitInfoBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import unnamed.CloudResponse

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has. POST and PUT methods send their map or list as the
 * request body. GET methods spread their map into query parameters, and Retrofit rejects a null
 * value there even though the type allows Any?. Paged lists come wrapped in HmcBasePageRes.
 * getDepositList and getCouponList call the same GetAccountList endpoint with the same result
 * type, so only the parameters the caller puts in the map tell them apart.
 */
interface CustomerService {
    /**
     * 咨询退项目校验
     */
    @POST("/HmcCloud.CashierManagement.Api/CollectFees/ConsultCheckRefund")
    suspend fun consultCheckRefund(@Body paramsL: List<String>): CloudResponse<CloudCheckProjectRefundBean>

    /**
     * 客户头像信息
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetCustomerPortraitForApp")
    suspend fun getCustomerPortraitForApp(@Body params: HashMap<String, Any?>): CloudResponse<CloudCtmPortraitBean>

    /**
     * 客户订单项目
     */
    @POST("/HmcCloud.CashierManagement.Api/CollectFees/GetRefundDetailByIds")
    suspend fun getRefundDetailByIds(@Body params: HashMap<String, Any?>): CloudResponse<CloudRefundDetailBean>


    /**
     * 客户列表:首页信息
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetCustomerVisitMsg")
    suspend fun getArriveInfoList(@Body params: HashMap<String, Any?>): CloudResponse<CloudArriveInfoBean>

    /**
     * 客户列表:咨询信息
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetCtmConsultationList")
    suspend fun getConsultInfoList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudConsultInfoBean>>

    /**
     * 客户列表:预约信息
     */
    @POST("/HmcCloud.Declaration.Api/Ctmfuc_h/PageCtmfuc_hForCustomer")
    suspend fun getAppointInfoList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudAppointInfoBean>>

    /**
     * 客户列表:回访信息
     */
    @POST("/HmcCloud.Declaration.Api/Rvinfo/GetCustomerReturnVisitList")
    suspend fun getVisitInfoList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudVisitInfoBean>>

    /**
     * 客户详细信息
     */
    @GET("/HmcCloud.Customer.Api/Customer/GetByIdAsync")
    suspend fun getCustomerDetail(@QueryMap params: HashMap<String, Any?>): CloudResponse<CloudCustomerDetailBean>

    /**
     * 客户保存
     */
    @PUT("/HmcCloud.Customer.Api/Customer/Edit")
    suspend fun saveCustomerInfo(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 保存客户标签
     */
    @PUT("/HmcCloud.Customer.Api/Customer/AddOrEditCustomerTags")
    suspend fun saveTagInfo(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 订单信息
     */
    @POST("/HmcCloud.Customer.Api/Consumption/GetCustomerOrderList")
    suspend fun getOrderList(@Body params: HashMap<String, Any?>): CloudResponse<CloudOrderInfoBean>

    /**
     * 消费信息
     */
    @POST("/HmcCloud.Customer.Api/Consumption/GetCustomerPayList")
    suspend fun getConsumeList(@Body params: HashMap<String, Any?>): CloudResponse<CloudConsumeInfoBean>

    /**
     * 客户标签
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree")
    suspend fun getCustomerTag(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudTagTypeBean>>

    /**
     * 提交退项目
     */
    @PUT("/HmcCloud.CashierManagement.Api/CollectFees/RefundSubmit")
    suspend fun refundProject(@Body params: HashMap<String, Any?>): CloudResponse<CloudRefundProjectBean>

    /**
     * 获取启用的项目类别（项目分类树结构）
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree")
    suspend fun getProjectType(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudProjectTypeBean>>

    /**
     * 积分兑换项目
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/BaseData/GetIntergetPageList")
    suspend fun getIntegralList(@Body params: HashMap<String, Any?>): CloudResponse<CloudIntegrateBean>

    /**
     * 历史卡金
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetAccountList")
    suspend fun getDepositList(@Body params: HashMap<String, Any?>): CloudResponse<List<CloudDepositBean>>

    /**
     * 可用卡券
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetAccountList")
    suspend fun getCouponList(@Body params: HashMap<String, Any?>): CloudResponse<List<CloudDepositBean>>

    /**
     * 多级审核人员
     */
    @POST("/HmcCloud.CashierManagement.Api/MultiLevelReviewAudit/GetMultiLevelReviewAuditEmp")
    suspend fun getMultiAuditEmp(@Body params: HashMap<String, Any?>): CloudResponse<CloudMultiAuditEmpBean>

    /**
     * 多级审核流程
     */
    @POST("/HmcCloud.CashierManagement.Api/MultiLevelReviewAudit/GetMultiLevelReviewAuditEmpChecks")
    suspend fun getMultiLevelReviewAuditEmpChecks(@Body params: HashMap<String, Any?>): CloudResponse<CloudMultiAuditProcessBean>

    /**
     * 可用产品
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder")
    suspend fun getPageListAsyncForOrder(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudProjectProductBean>>

    /**
     * 卡券充值
     */
    @PUT("/HmcCloud.CashierManagement.Api/CollectFees/RechargeCoupon")
    suspend fun putRechargeCoupon(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 查询适用于身份证及个人三要素
     */
    @POST("/HmcCloud.Report.Api/FDD/CustomerIdCardInfo")
    suspend fun postCustomerCardInfo(@Body params: HashMap<String, Any?>): CloudResponse<CloudIdCardInfoBean>

    /**
     * 申请个人证书
     */
    @POST("/HmcCloud.Report.Api/FDD/ApplyPersonalCert")
    suspend fun postApplyPersonalCert(@Body params: HashMap<String, Any?>): CloudResponse<CloudPersonalCertBean>

    /**
     * 电话列表
     */
    @GET("/HmcCloud.Customer.Api/Customer2Phone/GetList")
    suspend fun getPhoneList(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudPhoneListBean>>

    /**
     * 关系人列表
     */
    @GET("/HmcCloud.Customer.Api/CustomerRelationShip/GetList")
    suspend fun getCtmRelationList(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudRelationListBean>>

    /**
     * 产品查询
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/Product/Page")
    suspend fun getProductList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudProductListBean>>

    /**
     * 提交咨询改变项目校验接口
     */
    @POST("/HmcCloud.CashierManagement.Api/CollectFees/CheckConsultCtmzptForChange")
    suspend fun checkConsultForChange(@Body params: HashMap<String, Any?>): CloudResponse<CloudChangeProjectBean>

    /**
     * 修改客户电话
     */
    @PUT("/HmcCloud.Customer.Api/Customer2Phone/Edit")
    suspend fun editCustomerMobile(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 新增客户电话
     */
    @PUT("/HmcCloud.Customer.Api/Customer2Phone/Add")
    suspend fun addCustomerMobile(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 客户美基信息
     */
    @GET("/HmcCloud.FileStorageService.Api/ImagingService/GetDermoscopyMenuInfo")
    suspend fun getDermoscopyMenuInfo(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudSkinMeiJiBean>>

    /**
     * 查询权限是否可查看此客户
     */
    @POST("/HmcCloud.FileStorageService.Api/ImagingService/CheckCurrentStaffPermission")
    suspend fun checkCurrentStaffPermission(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * 客户电话查看统计
     */
    @PUT("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics")
    suspend fun customerPhoneShowAnalytics(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 客户照片
     */
    @GET("/HmcCloud.FileStorageService.Api/ImagingService/GetPrjMenuInfo")
    suspend fun getPhotoList(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudPhotoListBean>>

    /**
     * 根据图片id查询图片
     */
    @POST("/HmcCloud.FileStorageService.Api/FileStorage/GetFileUrlList")
    suspend fun getFileUrlList(@Body params: List<String>): CloudResponse<HashMap<String, String>>

    /**
     * 保存客户照片
     */
    @PUT("/HmcCloud.FileStorageService.Api/ImagingService/SubmitPrjData")
    suspend fun submitPrjData(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 保存咨询改变项目
     */
    @POST("/HmcCloud.CashierManagement.Api/CollectFees/ConsultChangeProduct")
    suspend fun consultChangeProduct(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 牙科治疗建议
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/OralTreatmentRecommendations/PageOralTreatmentRecommendations")
    suspend fun pageOralTreatmentRecommendations(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudTreatmentItemBean>>

    /**
     * 查询投诉记录
     */
    @GET("/HmcCloud.Customer.Api/CustomerInvestigation/GetToushurvList")
    suspend fun getComplainList(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudComplainListBean>>

    /**
     * 短信模板列表
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/SMSTemplate/GetSMSTempLateListAsync")
    suspend fun getSMSTempLateListAsync(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudMsgTempBean>>

    /**
     * 查询营销活动带出优惠信息
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/MarketingActivity/PageForUse")
    suspend fun getMarketingActivity(@Body params: HashMap<String, Any?>): CloudResponse<List<CloudMarketingActivityBean>>

    /**
     * 病症选项数据
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetSymptomData")
    suspend fun getSymptomData(@Body params: HashMap<String, Any?>): CloudResponse<List<CloudSymptomSelectBean>>

    /**
     * 病症记录列表
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmSymptoms")
    suspend fun getSymptomList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudSymptomBean>>

    /**
     * 添加病症记录
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/AddOrEditCtmSymptom")
    suspend fun addSymptom(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * 作废病症记录
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/CancelSymptom")
    suspend fun cancelSymptom(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * AI皮肤检测
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmAISkinApply")
    suspend fun getAIGetCtmAISkinApply(@Body params: HashMap<String, Any?>): CloudResponse<CloudAiSkinPlanBean>

    /**
     * AI皮肤方案列表
     */
    @POST("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmAISkinApplyList")
    suspend fun getCtmAISkinApplyList(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudSkinListBean>>

    /**
     * 病症记录详情
     */
    @GET("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmSymptomRecord")
    suspend fun getCtmSymptomRecord(@QueryMap params: HashMap<String, Any?>): CloudResponse<CloudSymptomRecordBean>

    /**
     * 客户项目明细
     */
    @POST("/HmcCloud.Customer.Api/Consumption/GetCtmProductDetail")
    suspend fun getCtmProductDetail(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudOrderProjectRecord>>

    /**
     * 图片报告
     */
    @GET("/HmcCloud.FileStorageService.Api/ImagingService/GetImgInfoTimeAxis")
    suspend fun getImgInfoTimeAxis(@QueryMap params: HashMap<String, Any?>): CloudResponse<List<CloudImgReportBean>>

    /**
     * 客户潜在需求
     */
    @POST("/HmcCloud.Customer.Api/DemandManage/PageDemandManage")
    suspend fun getPageDemandManage(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudPotentialDemandBean>>

    /**
     * 新增/修改客户需求
     */
    @PUT("/HmcCloud.Customer.Api/DemandManage/AddOrEditDemandManage")
    suspend fun addOrEditDemandManage(@Body params: HashMap<String, Any?>): CloudResponse<String>

    /**
     * 新增/修改客户潜在需求
     */
    @PUT("/HmcCloud.Customer.Api/Customer/AddOrModifyCustomerPotential")
    suspend fun addOrModifyCustomerPotential(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * 获取智能报告生成url
     */
    @GET("/HmcCloud.Report.Api/CommonReportApp/GetDiagnosticReportParam")
    suspend fun getDiagnosticReportParam(): CloudResponse<CloudIntelligentReportParamBean>

    /**
     * 获取咨询详情
     */
    @GET("/HmcCloud.Customer.Api/Customer/GetCallInfoConsultationDetail")
    suspend fun getCallInfoConsultationDetail(@QueryMap params: HashMap<String, Any?>): CloudResponse<CLoudConsultDetailBean>

    /**
     * 获取咨询详情
     */
    @GET("/HmcCloud.Customer.Api/Customer/GetCallConsultationDetail")
    suspend fun getCallConsultationDetail(@QueryMap params: HashMap<String, Any?>): CloudResponse<CloudInquiryConsultDetailBean>
}
