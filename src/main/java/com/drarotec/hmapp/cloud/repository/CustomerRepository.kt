/*
 * Wraps the customer-related backend calls as suspend functions that return Result, building on
 * CommonRepository. Each public method hands what the caller passes, unchanged, to
 * NetworkRequest.execute. That is a parameter map in most methods and a list of strings in
 * getFileUrlList and consultCheckRefund. The execute block calls a private helper that reaches
 * HttpManager.instance.customerService(), except addOrModifyCustomerPotential, which calls the
 * service inline. The class declares no fields, and the helpers below look the service up again on
 * every call, so no service instance or request state is kept between calls. Callers learn of
 * success or failure only through the returned Result, and null values in a map are forwarded as
 * given.
 */
package com.drarotec.hmapp.cloud.repository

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
import com.drarotec.hmapp.cloud.network.NetworkRequest
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager

/**
 * 客户相关数据仓库
 */
class CustomerRepository : CommonRepository() {

    /** 客户详情*/
    suspend fun getCustomerDetail(params: HashMap<String, Any?>): Result<CloudCustomerDetailBean> =
        NetworkRequest.execute { getCustomerDetailRequest(params) }

    /** 客户标签*/
    suspend fun getCustomerTag(params: HashMap<String, Any?>): Result<List<CloudTagTypeBean>> =
        NetworkRequest.execute { getCustomerTagRequest(params) }

    /** 预约记录列表*/
    suspend fun getAppointInfoList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudAppointInfoBean>> =
        NetworkRequest.execute { getAppointInfoListRequest(params) }

    /** 咨询记录列表*/
    suspend fun getConsultInfoList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudConsultInfoBean>> =
        NetworkRequest.execute { getConsultInfoListRequest(params) }

    /** 就诊记录*/
    suspend fun getVisitInfoList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudVisitInfoBean>> =
        NetworkRequest.execute { getVisitInfoListRequest(params) }

    /** 投诉记录*/
    suspend fun getComplainList(params: HashMap<String, Any?>): Result<List<CloudComplainListBean>> =
        NetworkRequest.execute { getComplainListRequest(params) }

    /** 订单记录*/
    suspend fun getOrderList(params: HashMap<String, Any?>): Result<CloudOrderInfoBean> =
        NetworkRequest.execute { getOrderListRequest(params) }

    /** 产品购买情况*/
    suspend fun getCtmProductDetail(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudOrderProjectRecord>> =
        NetworkRequest.execute { getCtmProductDetailRequest(params) }

    /** APP 获取客户画像数据*/
    suspend fun getCustomerPortraitForApp(params: HashMap<String, Any?>): Result<CloudCtmPortraitBean> =
        NetworkRequest.execute { getCustomerPortraitForAppRequest(params) }

    /** 客户拍照列表*/
    suspend fun getPhotoList(params: HashMap<String, Any?>): Result<List<CloudPhotoListBean>> =
        NetworkRequest.execute { getPhotoListRequest(params) }

    /** 文件地址列表**/
    suspend fun getFileUrlList(params: List<String>): Result<HashMap<String, String>> =
        NetworkRequest.execute { getFileUrlListRequest(params) }

    /** 消费列表*/
    suspend fun getConsumeList(params: HashMap<String, Any?>): Result<CloudConsumeInfoBean> =
        NetworkRequest.execute { getConsumeListRequest(params) }

    /** 预付金列表*/
    suspend fun getDepositList(params: HashMap<String, Any?>): Result<List<CloudDepositBean>> =
        NetworkRequest.execute { getDepositListRequest(params) }

    /** 优惠券列表*/
    suspend fun getCouponList(params: HashMap<String, Any?>): Result<List<CloudDepositBean>> =
        NetworkRequest.execute { getCouponListRequest(params) }

    /** 积分列表*/
    suspend fun getIntegralList(params: HashMap<String, Any?>): Result<CloudIntegrateBean> =
        NetworkRequest.execute { getIntegralListRequest(params) }

    /** 关系人列表*/
    suspend fun getCtmRelationList(params: HashMap<String, Any?>): Result<List<CloudRelationListBean>> =
        NetworkRequest.execute { getCtmRelationListRequest(params) }

    /** 到院单*/
    suspend fun getArriveInfoList(params: HashMap<String, Any?>): Result<CloudArriveInfoBean> =
        NetworkRequest.execute { getArriveInfoListRequest(params) }

    /** 获取营销活动*/
    suspend fun getMarketingActivity(params: HashMap<String, Any?>): Result<List<CloudMarketingActivityBean>> =
        NetworkRequest.execute { getMarketingActivityRequest(params) }

    /** 获取短信模板列表*/
    suspend fun getSMSTempLateListAsync(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudMsgTempBean>> =
        NetworkRequest.execute { getSMSTempLateListAsyncRequest(params) }

    /** 获取客户电话列表*/
    suspend fun getPhoneList(params: HashMap<String, Any?>): Result<List<CloudPhoneListBean>> =
        NetworkRequest.execute { getPhoneListRequest(params) }

    /** 获取产品列表（分页）*/
    suspend fun getProductList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudProductListBean>> =
        NetworkRequest.execute { getProductListRequest(params) }

    /** 查询审核员工*/
    suspend fun getMultiAuditEmp(params: HashMap<String, Any?>): Result<CloudMultiAuditEmpBean> =
        NetworkRequest.execute { getMultiAuditEmpRequest(params) }

    /** 获取多级审核流程*/
    suspend fun getMultiLevelReviewAuditEmpChecks(params: HashMap<String, Any?>): Result<CloudMultiAuditProcessBean> =
        NetworkRequest.execute { getMultiLevelReviewAuditEmpChecksRequest(params) }

    /** 根据id获取退款明细*/
    suspend fun getRefundDetailByIds(params: HashMap<String, Any?>): Result<CloudRefundDetailBean> =
        NetworkRequest.execute { getRefundDetailByIdsRequest(params) }

    /** 保存客户信息*/
    suspend fun saveCustomerInfo(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { saveCustomerInfoRequest(params) }

    /** 新增客户号码*/
    suspend fun addCustomerMobile(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { addCustomerMobileRequest(params) }

    /** 修改客户号码*/
    suspend fun editCustomerMobile(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { editCustomerMobileRequest(params) }

    /** 提交项目数据*/
    suspend fun submitPrjData(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { submitPrjDataRequest(params) }

    /** 分页查询下单项目*/
    suspend fun getPageListAsyncForOrder(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudProjectProductBean>> =
        NetworkRequest.execute { getPageListAsyncForOrderRequest(params) }

    /** 获取项目类型列表*/
    suspend fun getProjectType(params: HashMap<String, Any?>): Result<List<CloudProjectTypeBean>> =
        NetworkRequest.execute { getProjectTypeRequest(params) }

    /** 获取来电咨询详情**/
    suspend fun getCallInfoConsultationDetail(params: HashMap<String, Any?>): Result<CLoudConsultDetailBean> =
        NetworkRequest.execute { getCallInfoConsultationDetailRequest(params) }

    /** 客户电话查看统计**/
    suspend fun customerPhoneShowAnalytics(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { customerPhoneShowAnalyticsRequest(params) }

    /** 分页获取客户潜在需求**/
    suspend fun getPageDemandManage(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudPotentialDemandBean>> =
        NetworkRequest.execute { getPageDemandManageRequest(params) }

    /**
     * 新增/编辑 客户需求
     */
    suspend fun addOrEditDemandManage(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { addOrEditDemandManageRequest(params) }

    /**
     * 电话咨询详情
     */
    suspend fun getCallConsultationDetail(params: HashMap<String, Any?>): Result<CloudInquiryConsultDetailBean> =
        NetworkRequest.execute { getCallConsultationDetailRequest(params) }

    /** 获取客户AI测肤记录列表 */
    suspend fun getCtmAISkinApplyList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudSkinListBean>> =
        NetworkRequest.execute { getCtmAISkinApplyListRequest(params) }

    /** 获取AI测肤方案**/
    suspend fun getAIGetCtmAISkinApply(params: HashMap<String, Any?>): Result<CloudAiSkinPlanBean> =
        NetworkRequest.execute { getAIGetCtmAISkinApplyRequest(params) }

    /** 获取客户症状记录**/
    suspend fun getCtmSymptomRecord(params: HashMap<String, Any?>): Result<CloudSymptomRecordBean> =
        NetworkRequest.execute { getCtmSymptomRecordRequest(params) }

    /** 新增症状**/
    suspend fun addSymptom(params: HashMap<String, Any?>): Result<Boolean> =
        NetworkRequest.execute { addSymptomRequest(params) }

    /** 取消症状**/
    suspend fun cancelSymptom(params: HashMap<String, Any?>): Result<Boolean> =
        NetworkRequest.execute { cancelSymptomRequest(params) }

    /** 符合发起更改项目的咨询单**/
    suspend fun checkConsultForChange(params: HashMap<String, Any?>): Result<CloudChangeProjectBean> =
        NetworkRequest.execute { checkConsultForChangeRequest(params) }

    /** 判断当前员工是否有权限**/
    suspend fun checkCurrentStaffPermission(params: HashMap<String, Any?>): Result<Boolean> =
        NetworkRequest.execute { checkCurrentStaffPermissionRequest(params) }

    /** 咨询单-项目更换**/
    suspend fun consultChangeProduct(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { consultChangeProductRequest(params) }

    /** 咨询单校验是否可以退款**/
    suspend fun consultCheckRefund(params: List<String>): Result<CloudCheckProjectRefundBean> =
        NetworkRequest.execute { consultCheckRefundRequest(params) }

    /** 提交客户身份证信息**/
    suspend fun postCustomerCardInfo(params: HashMap<String, Any?>): Result<CloudIdCardInfoBean> =
        NetworkRequest.execute { postCustomerCardInfoRequest(params) }

    /** 申请个人证书**/
    suspend fun postApplyPersonalCert(params: HashMap<String, Any?>): Result<CloudPersonalCertBean> =
        NetworkRequest.execute { postApplyPersonalCertRequest(params) }

    /** 优惠券充值**/
    suspend fun putRechargeCoupon(params: HashMap<String, Any?>): Result<String> =
        NetworkRequest.execute { putRechargeCouponRequest(params) }

    /** 获取皮肤镜菜单信息**/
    suspend fun getDermoscopyMenuInfo(params: HashMap<String, Any?>): Result<List<CloudSkinMeiJiBean>> =
        NetworkRequest.execute { getDermoscopyMenuInfoRequest(params) }

    /** 客户影像时间轴**/
    suspend fun getImgInfoTimeAxis(params: HashMap<String, Any?>): Result<List<CloudImgReportBean>> =
        NetworkRequest.execute { getImgInfoTimeAxisRequest(params) }

    /** 分页获取口腔治疗推荐**/
    suspend fun pageOralTreatmentRecommendations(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudTreatmentItemBean>> =
        NetworkRequest.execute { pageOralTreatmentRecommendationsRequest(params) }

    /** 项目退款**/
    suspend fun refundProject(params: HashMap<String, Any?>): Result<CloudRefundProjectBean> =
        NetworkRequest.execute { refundProjectRequest(params) }

    /**
     * 获取症状数据
     */
    suspend fun getSymptomData(params: HashMap<String, Any?>): Result<List<CloudSymptomSelectBean>> =
        NetworkRequest.execute { getSymptomDataRequest(params) }


    /**
     * 获取症状列表
     */
    suspend fun getSymptomList(params: HashMap<String, Any?>): Result<HmcBasePageRes<CloudSymptomBean>> =
        NetworkRequest.execute { getSymptomListRequest(params) }

    /** 新增/修改客户潜在需求 */
    suspend fun addOrModifyCustomerPotential(params: HashMap<String, Any?>): Result<Boolean> =
        NetworkRequest.execute { HttpManager.instance.customerService().addOrModifyCustomerPotential(params) }

    /**
     * Used by addCustomerMobile. The return type is inferred from the service method, so a change
     * to that method's return type flows straight into the execute block of a wrapper declared as
     * Result<String>.
     */
    private suspend fun addCustomerMobileRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().addCustomerMobile(params)
    /**
     * The only helper behind addOrEditDemandManage. Nothing here separates adding from editing, so
     * any such distinction has to come from the contents of params. The wrapper expects
     * Result<String>.
     */
    private suspend fun addOrEditDemandManageRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().addOrEditDemandManage(params)
    /**
     * Used by addSymptom, whose wrapper declares Result<Boolean>. The map goes to the service
     * without checks, so an empty or null-valued map is sent as is.
     */
    private suspend fun addSymptomRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().addSymptom(params)
    /**
     * Counterpart of addSymptomRequest, with the same pass-through shape and the same
     * Result<Boolean> wrapper. Only the service method called differs, so the two must not be
     * swapped when editing.
     */
    private suspend fun cancelSymptomRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().cancelSymptom(params)
    /**
     * Used by checkConsultForChange, whose wrapper declares Result<CloudChangeProjectBean>. No
     * filtering of the returned consult data happens here; whatever the service returns reaches
     * execute unchanged.
     */
    private suspend fun checkConsultForChangeRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().checkConsultForChange(params)
    /**
     * Used by checkCurrentStaffPermission, which declares Result<Boolean>. No caching is done
     * here, so each call asks the service again rather than reusing an earlier answer.
     */
    private suspend fun checkCurrentStaffPermissionRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().checkCurrentStaffPermission(params)
    /**
     * Used by consultChangeProduct, which declares Result<String>. This helper does not call
     * checkConsultForChangeRequest or consult any earlier result; each request stands alone.
     */
    private suspend fun consultChangeProductRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().consultChangeProduct(params)
    /**
     * Unlike most helpers it takes a List<String> named paramsL, matching consultCheckRefund's
     * signature. An empty list is forwarded as is, and the wrapper declares
     * Result<CloudCheckProjectRefundBean>.
     */
    private suspend fun consultCheckRefundRequest(paramsL: List<String>) = HttpManager.instance.customerService().consultCheckRefund(paramsL)
    /**
     * Used by customerPhoneShowAnalytics, which declares Result<String>. The map is sent as built
     * by the caller, so what gets recorded depends entirely on the keys the caller supplies.
     */
    private suspend fun customerPhoneShowAnalyticsRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().customerPhoneShowAnalytics(params)
    /**
     * Counterpart of addCustomerMobileRequest, calling the service's editCustomerMobile instead.
     * Both take the same map type and both wrappers declare Result<String>, so the target method
     * is the only difference.
     */
    private suspend fun editCustomerMobileRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().editCustomerMobile(params)
    /**
     * The name is used exactly as it appears on the wrapper and on the service, and the three must
     * stay in step for the call to resolve. The wrapper declares Result<CloudAiSkinPlanBean>.
     */
    private suspend fun getAIGetCtmAISkinApplyRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().getAIGetCtmAISkinApply(params)
    /**
     * Feeds the paged wrapper getSMSTempLateListAsync, which declares
     * Result<HmcBasePageRes<CloudMsgTempBean>>. Any paging keys the caller puts in params travel
     * through unchanged, since nothing is added or defaulted here.
     */
    private suspend fun getSMSTempLateListAsyncRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().getSMSTempLateListAsync(params)
    /**
     * Used by getSymptomData, which declares Result<List<CloudSymptomSelectBean>>, a plain list.
     * It calls a different service method from getSymptomListRequest, which returns a paged
     * wrapper.
     */
    private suspend fun getSymptomDataRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().getSymptomData(params)
    /**
     * Used by getSymptomList, whose wrapper declares Result<HmcBasePageRes<CloudSymptomBean>>.
     * Paging values come only from the caller's map.
     */
    private suspend fun getSymptomListRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().getSymptomList(params)
    /**
     * Used by getVisitInfoList, which declares Result<HmcBasePageRes<CloudVisitInfoBean>>. The map
     * is forwarded without copying, so the service call receives the caller's own HashMap
     * instance.
     */
    private suspend fun getVisitInfoListRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().getVisitInfoList(params)
    /**
     * Used by pageOralTreatmentRecommendations, which declares
     * Result<HmcBasePageRes<CloudTreatmentItemBean>>. The service method carries the same name as
     * the wrapper, so renaming either needs the other changed too.
     */
    private suspend fun pageOralTreatmentRecommendationsRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().pageOralTreatmentRecommendations(params)
    /**
     * Used by postApplyPersonalCert, which declares Result<CloudPersonalCertBean>. Nothing here
     * checks that params holds the needed fields; the request goes out with whatever map it
     * receives.
     */
    private suspend fun postApplyPersonalCertRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().postApplyPersonalCert(params)
    /**
     * Used by postCustomerCardInfo, which declares Result<CloudIdCardInfoBean>. Like the other
     * helpers it adds no headers or fields of its own and relies on the caller-built map.
     */
    private suspend fun postCustomerCardInfoRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().postCustomerCardInfo(params)
    /**
     * Used by putRechargeCoupon, which declares Result<String>. A repeated call sends a second
     * identical request, because this class does no de-duplication.
     */
    private suspend fun putRechargeCouponRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().putRechargeCoupon(params)
    /**
     * Used by refundProject, whose wrapper declares Result<CloudRefundProjectBean>, a bean from
     * the common package rather than the customer one. A repeated call sends another refund
     * request, since nothing here guards against repeats.
     */
    private suspend fun refundProjectRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().refundProject(params)
    /**
     * Used by saveCustomerInfo, which declares Result<String>. The whole caller map is sent in one
     * call, so partial updates depend on which keys the caller leaves in or out.
     */
    private suspend fun saveCustomerInfoRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().saveCustomerInfo(params)
    /**
     * Used by submitPrjData, the last helper, which declares Result<String>. Like all the helpers
     * above it is private, so other classes reach the service call only through the public wrapper
     * and its Result.
     */
    private suspend fun submitPrjDataRequest(params: HashMap<String, Any?>) = HttpManager.instance.customerService().submitPrjData(params)
}
