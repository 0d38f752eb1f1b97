/*
 * Declares Retrofit suspend endpoints for adding, deleting, reading and paging certificates in the
 * cashier service, each answering with a CloudResponse.
 */
package com.drarotec.hmapp.cloud.service

import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.bean.pay.CloudReceiveCertificateBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import unnamed.CloudResponse

interface PayService {
    /**
     * 新增凭证
     */
    @POST("/HmcCloud.CashierManagement.Api/ProductConsume/PidnoCertificate")
    suspend fun addPidnoCertificate(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * 删除凭证
     */
    @HTTP(method = "DELETE", path = "/HmcCloud.CashierManagement.Api/ProductConsume/DeletePidnoCertificate", hasBody = true)
    suspend fun deletePidnoCertificate(@Body params: HashMap<String, Any?>): CloudResponse<Boolean>

    /**
     * 查询凭证
     */
    @POST("/HmcCloud.CashierManagement.Api/ProductConsume/GetPidnoCertificate")
    suspend fun getPidnoCertificate(@Body params: HashMap<String, Any?>): CloudResponse<List<CloudCerttificateBean>>

    /**
     * 分页查询凭证
     */
    @POST("/HmcCloud.CashierManagement.Api/ProductConsume/PagePidnoCertificate")
    suspend fun getPagePidnoCertificate(@Body params: HashMap<String, Any?>): CloudResponse<HmcBasePageRes<CloudReceiveCertificateBean>>
}
