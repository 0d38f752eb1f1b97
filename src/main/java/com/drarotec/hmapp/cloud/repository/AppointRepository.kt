/*
 * Gives callers suspend functions for appointment data and actions, and each one returns its
 * outcome as a Result. Every public method passes a request function to NetworkRequest.execute.
 * That helper decides how the Result is built, and the method signature fixes the payload type.
 * The private request functions below send the caller's map and any hId to the appointment service
 * exactly as given. The class declares no fields, so its calls share no state here and can run in
 * any order.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.appoint.CLoudAppointDetailBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointCustomerBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointLatelyBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointPurchasedBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointScheduleBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointTimeSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAssociationAppointBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudDateAppointInfoBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSearchCtmBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.network.NetworkRequest
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import java.util.HashMap
import unnamed.HttpManager

/**
 * Extends CommonRepository and takes no constructor parameters, so an instance can be created with
 * no arguments.
 */
class AppointRepository : CommonRepository() {
    /**
     * Delegates to getOrderDetailRequest, which calls the service's getOrderDetail. The detail
     * comes back as a single CLoudAppointDetailBean, not as a list.
     */
    suspend fun getOrderDetail(
        params: HashMap<String, Any>
    ): Result<CLoudAppointDetailBean> = NetworkRequest.execute { getOrderDetailRequest(params) }

    suspend fun getWithCustomer(
        params: HashMap<String, Any>
    ): Result<CloudAppointCustomerBean> = NetworkRequest.execute { getWithCustomerRequest(params) }

    suspend fun getCollectFeesCtmzpt(
        params: HashMap<String, Any>
    ): Result<List<CloudAppointPurchasedBean>> = NetworkRequest.execute { getCollectFeesCtmzptRequest(params) }

    /**
     * Unlike the list-returning calls, the payload here is an HmcBasePageRes of
     * CloudAppointToolBean. getProductPageList and getCustomerTopSelectList use the same wrapper.
     */
    suspend fun getPageListAsyncTools(
        params: HashMap<String, Any>
    ): Result<HmcBasePageRes<CloudAppointToolBean>> = NetworkRequest.execute { getPageListAsyncToolsRequest(params) }

    suspend fun getProductPageList(
        params: HashMap<String, Any>
    ): Result<HmcBasePageRes<CloudAppointProjectBean>> = NetworkRequest.execute { getProductPageListRequest(params) }

    suspend fun getSettingListByFilmType(
        params: HashMap<String, Any>
    ): Result<List<CloudSettingBean>> = NetworkRequest.execute { getSettingListByFilmTypeRequest(params) }

    suspend fun getYQRoomEmp(
        params: HashMap<String, Any>
    ): Result<List<CloudRoomEmpBean>> = NetworkRequest.execute { getYQRoomEmpRequest(params) }

    suspend fun getYQType(
        params: HashMap<String, Any>
    ): Result<List<CloudCTRecordBean>> = NetworkRequest.execute { getYQTypeRequest(params) }

    /**
     * The result is a list of CloudDateAppointInfoBean built from whatever filters the caller puts
     * in params.
     */
    suspend fun getfucdateInfo(
        params: HashMap<String, Any>
    ): Result<List<CloudDateAppointInfoBean>> = NetworkRequest.execute { getfucdateInfoRequest(params) }

    /**
     * hId is passed as its own argument next to params. Both reach the service's confirmOperate
     * through confirmOperateRequest, and the Result carries a String.
     */
    suspend fun confirmOperate(
        hId: String,
        params: HashMap<String, Any>
    ): Result<String> = NetworkRequest.execute { confirmOperateRequest(hId, params) }

    /**
     * Takes the same hId-plus-params pair as confirmOperate but reaches the service's
     * cancelOperate instead.
     */
    suspend fun cancelOperate(
        hId: String,
        params: HashMap<String, Any>
    ): Result<String> = NetworkRequest.execute { cancelOperateRequest(hId, params) }

    suspend fun updateStatusTrajectory(
        params: HashMap<String, Any>
    ): Result<String> = NetworkRequest.execute { updateStatusTrajectoryRequest(params) }

    suspend fun getTimeSlotByEmp(
        params: HashMap<String, Any>
    ): Result<List<CloudAppointTimeSlotBean>> = NetworkRequest.execute { getTimeSlotByEmpRequest(params) }

    suspend fun addOrEditAppoint(
        params: HashMap<String, Any>
    ): Result<String> = NetworkRequest.execute { addOrEditAppointRequest(params) }

    /**
     * This is the only method here with a Boolean payload. The other write calls,
     * addOrEditAppoint, updateStatusTrajectory, confirmOperate and cancelOperate, each return a
     * String.
     */
    suspend fun cancelAppointByIds(
        params: HashMap<String, Any>
    ): Result<Boolean> = NetworkRequest.execute { cancelAppointByIdsRequest(params) }

    suspend fun getCustomerTopSelectList(
        params: HashMap<String, Any>
    ): Result<HmcBasePageRes<CloudSearchCtmBean>> =
        NetworkRequest.execute { getCustomerTopSelectListRequest(params) }

    /**
     * Returns one CloudAppointScheduleBean for the query, while getCtmfucHListForLately below
     * returns a list of CloudAppointLatelyBean.
     */
    suspend fun getCtmfucHListWithSum(
        params: HashMap<String, Any>
    ): Result<CloudAppointScheduleBean> = NetworkRequest.execute { getCtmfucHListWithSumRequest(params) }

    suspend fun getCtmfucHListForLately(
        params: HashMap<String, Any>
    ): Result<List<CloudAppointLatelyBean>> = NetworkRequest.execute { getCtmfucHListForLatelyRequest(params) }

    suspend fun checkCtmfuchCallqueue(
        params: HashMap<String, Any>
    ): Result<List<CloudAssociationAppointBean>> = NetworkRequest.execute { checkCtmfuchCallqueueRequest(params) }

    /**
     * Returns one CloudAppointBean for the whole query rather than a list. The call goes through
     * getAppointListRequest to the service's getAppointList.
     */
    suspend fun getAppointList(
        params: HashMap<String, Any>
    ): Result<CloudAppointBean> = NetworkRequest.execute { getAppointListRequest(params) }

    /**
     * Each helper looks up the service through HttpManager.instance.appointService() at call time,
     * because this class keeps no reference to it. Each helper's return type is inferred from its
     * service method, and that type sets the T of the matching public Result.
     */
    private suspend fun addOrEditAppointRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().addOrEditAppoint(params)
    private suspend fun cancelAppointByIdsRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().cancelAppointByIds(params)
    /**
     * The hId-then-params order matches the order that cancelOperate on the service is called
     * with. The public cancelOperate keeps the same order.
     */
    private suspend fun cancelOperateRequest(hId: String, params: HashMap<String, Any>) = HttpManager.instance.appointService().cancelOperate(hId, params)
    private suspend fun checkCtmfuchCallqueueRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().checkCtmfuchCallqueue(params)
    private suspend fun confirmOperateRequest(hId: String, params: HashMap<String, Any>) = HttpManager.instance.appointService().confirmOperate(hId, params)
    private suspend fun getAppointListRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getAppointList(params)
    private suspend fun getCollectFeesCtmzptRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getCollectFeesCtmzpt(params)
    private suspend fun getCtmfucHListForLatelyRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getCtmfucHListForLately(params)
    private suspend fun getCtmfucHListWithSumRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getCtmfucHListWithSum(params)
    private suspend fun getCustomerTopSelectListRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getCustomerTopSelectList(params)
    /**
     * Within this class, only getOrderDetail calls this helper.
     */
    private suspend fun getOrderDetailRequest(params: HashMap<String, Any>) = HttpManager.instance.appointService().getOrderDetail(params)
}
