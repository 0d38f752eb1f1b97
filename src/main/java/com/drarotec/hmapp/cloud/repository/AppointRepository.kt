package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointPurchasedBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointScheduleBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes

import java.util.HashMap

import unnamed.HttpResult
import unnamed.ServiceLocator

/**
 * Each method passes its arguments unchanged to the matching appointService call, wrapped in
 * apiCall. Nothing here adds, checks or defaults map keys, so callers must supply what each
 * endpoint expects.
 */
class AppointRepository {

    suspend fun getAppointList(map: HashMap<String, Any>): HttpResult<CloudAppointBean> {
        // The service is fetched from ServiceLocator inside the block given to apiCall, not held
        // by this class, so every call looks it up again.
        return apiCall { ServiceLocator.appointService().getAppointList(map) }
    }

    suspend fun getOrderDetail(map: HashMap<String, Any>): HttpResult<CLoudAppointDetailBean> {
        return apiCall { ServiceLocator.appointService().getOrderDetail(map) }
    }

    suspend fun getCustomerTopSelectList(map: HashMap<String, Any>): HttpResult<HmcBasePageRes<CloudSearchCtmBean>> {
        return apiCall { ServiceLocator.appointService().getCustomerTopSelectList(map) }
    }

    /**
     * operateType is passed beside the map rather than inside it, and the same applies to
     * confirmOperate.
     */
    suspend fun cancelOperate(operateType: String,map: HashMap<String, Any>): HttpResult<String> {
        return apiCall { ServiceLocator.appointService().cancelOperate(operateType,map) }
    }

    suspend fun confirmOperate(operateType: String,map: HashMap<String, Any>): HttpResult<String> {
        return apiCall { ServiceLocator.appointService().confirmOperate(operateType,map) }
    }

    suspend fun addOrEditAppoint(map: HashMap<String, Any>): HttpResult<String> {
        return apiCall { ServiceLocator.appointService().addOrEditAppoint(map) }
    }

    suspend fun checkCtmfuchCallqueue(map: HashMap<String, Any>): HttpResult<List<CloudAssociationAppointBean>> {
        return apiCall { ServiceLocator.appointService().checkCtmfuchCallqueue(map) }
    }

    suspend fun cancelAppointByIds(map: HashMap<String, Any>): HttpResult<Boolean> {
        return apiCall { ServiceLocator.appointService().cancelAppointByIds(map) }
    }

    suspend fun getCtmfucHListForLately(map: HashMap<String, Any>): HttpResult<List<CloudAppointLatelyBean>> {
        return apiCall { ServiceLocator.appointService().getCtmfucHListForLately(map) }
    }

    suspend fun getCtmfucHListWithSum(map: HashMap<String, Any>): HttpResult<CloudAppointScheduleBean> {
        return apiCall { ServiceLocator.appointService().getCtmfucHListWithSum(map) }
    }

    suspend fun getCollectFeesCtmzpt(map: HashMap<String, Any>): HttpResult<List<CloudAppointPurchasedBean>> {
        return apiCall { ServiceLocator.appointService().getCollectFeesCtmzpt(map) }
    }
}
