/*
 * Declares Retrofit suspend endpoints for the Ctmfuc_h records that the bean types name as
 * appointments, plus the lookups used around them: customers, products, tools, time slots, rooms,
 * settings and purchased items from the cashier service. Each call takes a loose HashMap of
 * parameters, sent either as query parameters through @QueryMap or as a request body through
 * @Body, and returns an ApiResult wrapping a bean, a list, a HmcBasePageRes page or a raw String.
 * Retrofit generates the implementation, and the interface holds no state of its own.
 */
package com.drarotec.hmapp.cloud.service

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
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.ApiResult

interface AppointService {

    @PUT("/HmcCloud.Declaration.Api/Ctmfuc_h/AddOrEditCtmfuc_hSubmit")
    suspend fun addOrEditAppoint(@Body params: HashMap<String, Any>): ApiResult<String>

    @HTTP(method = "DELETE", path = "/HmcCloud.Declaration.Api/Ctmfuc_h/CancelCtmfuc_hByIds", hasBody = true)
    suspend fun cancelAppointByIds(@Body params: HashMap<String, Any>): ApiResult<Boolean>

    /**
     * H_Id goes out as its own query parameter, and every map entry is appended as a further query
     * parameter. A map that also holds an "H_Id" key would send that parameter twice.
     */
    @DELETE("/HmcCloud.Declaration.Api/Ctmfuc_h/CancelCtmfuc_h")
    suspend fun cancelOperate(@Query("H_Id") hId: String, @QueryMap params: HashMap<String, Any>): ApiResult<String>

    /**
     * Despite the method name, this calls CheckRelationBeforeCancelCtmfuc_h and returns the linked
     * records. The Ctmcallqueue/CheckCtmfuchCallqueue path is the one reached by getReportStatus.
     */
    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/CheckRelationBeforeCancelCtmfuc_h")
    suspend fun checkCtmfuchCallqueue(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudAssociationAppointBean>>

    /**
     * The record id goes in the query as H_Id, while the remaining fields go in the PUT body.
     */
    @PUT("/HmcCloud.Declaration.Api/Ctmfuc_h/ConfirmCtmfuc_h")
    suspend fun confirmOperate(@Query("H_Id") hId: String, @Body params: HashMap<String, Any>): ApiResult<String>

    /**
     * The paged list comes back as CloudAppointBean itself, not wrapped in HmcBasePageRes like the
     * customer, tool and product pages below.
     */
    @POST("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hPageList")
    suspend fun getAppointList(@Body params: HashMap<String, Any>): ApiResult<CloudAppointBean>

    @POST("/HmcCloud.CashierManagement.Api/CollectFees/GetCollectFeesCtmzpt")
    suspend fun getCollectFeesCtmzpt(@Body params: HashMap<String, Any>): ApiResult<List<CloudAppointPurchasedBean>>

    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_HListForLately")
    suspend fun getCtmfucHListForLately(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudAppointLatelyBean>>

    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_HListForViewByHId")
    suspend fun getCtmfucHListForViewByHId(@QueryMap params: HashMap<String, Any>): ApiResult<CLoudAppointDetailBean>

    @POST("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListWithSum")
    suspend fun getCtmfucHListWithSum(@Body params: HashMap<String, Any>): ApiResult<CloudAppointScheduleBean>

    /**
     * Results are wrapped in HmcBasePageRes, so callers read the items from the page object rather
     * than from a bare list.
     */
    @POST("/HmcCloud.Customer.Api/Customer/GetTopSelectList")
    suspend fun getCustomerTopSelectList(@Body params: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudSearchCtmBean>>

    /**
     * The payload is typed as a plain String, so any structure inside it is left to the caller to
     * parse; getModelList below does the same.
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetContent")
    suspend fun getModelDetail(@QueryMap params: HashMap<String, Any>): ApiResult<String>

    @GET("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetTreeJson")
    suspend fun getModelList(@QueryMap params: HashMap<String, Any>): ApiResult<String>

    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/DetailForWechat")
    suspend fun getOrderDetail(@QueryMap params: HashMap<String, Any>): ApiResult<CLoudAppointDetailBean>

    @POST("/HmcCloud.BasicInfoManagement.Api/Tools/PageListAsyncTools")
    suspend fun getPageListAsyncTools(@Body params: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudAppointToolBean>>

    @POST("/HmcCloud.BasicInfoManagement.Api/Product/Page")
    suspend fun getProductPageList(@Body params: HashMap<String, Any>): ApiResult<HmcBasePageRes<CloudAppointProjectBean>>

    /**
     * Posts to Ctmcallqueue/CheckCtmfuchCallqueue and returns only a Boolean.
     */
    @POST("/HmcCloud.Declaration.Api/Ctmcallqueue/CheckCtmfuchCallqueue")
    suspend fun getReportStatus(@Body params: HashMap<String, Any>): ApiResult<Boolean>

    @GET("/HmcCloud.ThreePartyDockingManagement.Api/Device/setting/getSettingListByFilmType")
    suspend fun getSettingListByFilmType(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudSettingBean>>

    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp")
    suspend fun getTimeSlotByEmp(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudAppointTimeSlotBean>>

    @GET("/HmcCloud.Declaration.Api/Declaration/GetWithCusomter")
    suspend fun getWithCustomer(@QueryMap params: HashMap<String, Any>): ApiResult<CloudAppointCustomerBean>

    @GET("/HmcCloud.BasicInfoManagement.Api/Docroom/ListEmp")
    suspend fun getYQRoomEmp(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudRoomEmpBean>>

    @GET("/HmcCloud.ThreePartyDockingManagement.Api/CTRecord/GetYQType")
    suspend fun getYQType(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudCTRecordBean>>

    @GET("/HmcCloud.Declaration.Api/Ctmfuc_h/GetfucdateInfo")
    suspend fun getfucdateInfo(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudDateAppointInfoBean>>

    /**
     * The payload type is Any, so callers receive whatever the converter produces and must check
     * it before use.
     */
    @PUT("/HmcCloud.Declaration.Api/Ctmfuc_h/SubmitCtmfuc_hListForCtmicall")
    suspend fun submitSlotOrder(@Body params: HashMap<String, Any>): ApiResult<Any>

    /**
     * This hits the CtmcallinfoTrajectory controller rather than Ctmfuc_h, and returns the
     * server's reply as a String.
     */
    @PUT("/HmcCloud.Declaration.Api/CtmcallinfoTrajectory/UpdateCtmfucStatusTrajectory")
    suspend fun updateStatusTrajectory(@Body params: HashMap<String, Any>): ApiResult<String>
}
