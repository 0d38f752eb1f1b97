package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudAiSkinPlanBean
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCheckProjectRefundBean
import unnamed.ApiResult
import unnamed.ServiceFactory

/**
 * Holds no state: every method asks ServiceFactory.instance for the customer service at call time
 * and returns its ApiResult unchanged, so error handling and retries are left to the caller.
 */
class CustomerRepository {


    /**
     * 校验当前员工权限
     */
    suspend fun checkCurrentStaffPermission(params: HashMap<String, Any>): ApiResult<Boolean?> {
        // The Boolean payload is nullable, so callers must handle null separately from false.
        return ServiceFactory.instance.getCustomerService().checkCurrentStaffPermission(params)
    }



    /**
     * 症状备注添加
     */
    suspend fun addSymptom(params: HashMap<String, Any>): ApiResult<Boolean?> {
        return ServiceFactory.instance.getCustomerService().addSymptom(params)
    }


    /**
     * The params map is forwarded as built by the caller, and the result is handed back without
     * checks.
     */
    suspend fun customerPhoneShowAnalytics(params: HashMap<String, Any>): ApiResult<String> {
        return ServiceFactory
            .instance
            .getCustomerService()
            .customerPhoneShowAnalytics(params)
    }

    /**
     * 删除症状备注
     */
    suspend fun cancelSymptom(params: HashMap<String, Any>): ApiResult<Boolean?> {
        return ServiceFactory.instance.getCustomerService().cancelSymptom(params)
    }

    /**
     * 增加客户
     */
    suspend fun addCustomerMobile(params: HashMap<String, Any>): ApiResult<String> {
        return ServiceFactory.instance.getCustomerService().addCustomerMobile(params)
    }

    /**
     * 客户编辑
     */
    suspend fun editCustomerMobile(params: HashMap<String, Any>): ApiResult<String> {
        return ServiceFactory.instance.getCustomerService().editCustomerMobile(params)
    }


    /**
     * 新增或编辑需求
     */
    suspend fun addOrEditDemandManage(params: HashMap<String, Any>): ApiResult<String> {
        return ServiceFactory.instance.getCustomerService().addOrEditDemandManage(params)
    }

    /**
     * 验证项目是否可以转换
     */
    suspend fun checkConsultForChange(params: HashMap<String, Any>): ApiResult<CloudChangeProjectBean> {
        return ServiceFactory.instance.getCustomerService()
            .checkConsultForChange(params)
    }

    /**
     * 修改项目
     */
    suspend fun consultChangeProduct(params: HashMap<String, Any>): ApiResult<String> {
        return ServiceFactory.instance.getCustomerService()
            .consultChangeProduct(params)
    }


    /**
     * 退单验证
     */
    suspend fun consultCheckRefund(fanAnnoList: MutableList<String>): ApiResult<CloudCheckProjectRefundBean> {
        // Unlike the other calls, this one sends the list itself rather than a params map.
        return ServiceFactory
            .instance
            .getCustomerService()
            .consultCheckRefund(fanAnnoList)
    }

    /**
     * AI皮肤状况计划
     */
    suspend fun getAIGetCtmAISkinApply(params: HashMap<String, Any>):ApiResult<CloudAiSkinPlanBean> {
        return ServiceFactory.instance.getCustomerService().getAIGetCtmAISkinApply(params)
    }
}
