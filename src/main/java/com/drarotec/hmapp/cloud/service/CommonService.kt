/*
 * Declares Retrofit suspend endpoints shared by all modules. They cover lookups of customer
 * sources and channels, employees, departments and organizations, data items, configuration, role
 * authorization, payment types and customer accounts, along with file upload. Most calls take a
 * HashMap sent as query parameters or as a request body and return an ApiResult wrapping a bean, a
 * list, a HmcBasePageRes page or a raw JsonElement. getTreeByDeptAndSymptom takes no parameters at
 * all. Three methods take an @Url argument instead of a fixed path, which Retrofit resolves
 * against its base URL, so the caller supplies the address: getBrowerUrl, heartbeat and
 * uploadFileMinio. Retrofit builds the implementation, and the interface keeps no state.
 */
package com.drarotec.hmapp.cloud.service

import com.google.gson.JsonElement
import com.drarotec.hmapp.cloud.bean.common.CloudBaseBean
import com.drarotec.hmapp.cloud.bean.common.CloudChannelBean
import com.drarotec.hmapp.cloud.bean.common.CloudConfigBean
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean
import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudMultiLevelReviewProcessBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import com.drarotec.hmapp.cloud.bean.common.CloudReferrerBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemCodeBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudWorkSpaceBean
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioUploadPhotoRes
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url
import unnamed.ApiResult

/**
 * 模块通用服务 所有模块通用的一些接口
 */
interface CommonService {

    /**
     * 获取 客户来源
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Ctmsource/SelectTree")
    suspend fun getSourceList(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudSourceTreeBean>>

    /**
     * 获取客户渠道名称
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync")
    suspend fun getChannelName(@Body params: HashMap<String, Any>):ApiResult<HmcBasePageRes<CloudChannelBean>>

    /**
     * 获取 客户渠道
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Exprtype/ListAllAsync")
    suspend fun getChannelList(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudDevChannelBean>>

    /**
     * 获取基础数据
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/BaseData/GetBaseDataAsync")
    suspend fun getBaseDataAsync(@Body params: HashMap<String, Any>): ApiResult<CloudBaseBean>

    /**
     * 获取链接地址
     */
    @POST
    suspend fun getBrowerUrl(@Url url: String, @Body params: HashMap<String, Any>): ApiResult<Map<String, String>>

    /**
     * 上传文件
     */
    @Multipart
    @POST("/HmcCloud.FileStorageService.Api/FileStorage/UploadFile")
    suspend fun uploadFile(@Part parts: List<MultipartBody.Part>): ApiResult<HmcUploadPhotoRes>

    /**
     * 多级审核流程
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType")
    suspend fun getMultiLevelReviewProcess(@Body params: HashMap<String, Any>): ApiResult<List<CloudMultiLevelReviewProcessBean>>

    /**
     * 获取员工列表
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync")
    suspend fun getEmployeeList(@Body params: HashMap<String, Any>):ApiResult<HmcBasePageRes<CloudEmployeeBean>>

    /**
     * 获取指定项目编码的获取下拉框全部项目
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetSelectByItemCode")
    suspend fun getSelectByItemCode(@Body params: HashMap<String, Any>): ApiResult<CloudSelectItemCodeBean>


    /**
     * 获取诊室下拉列表
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect")
    suspend fun getDocRoom(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudItemBean>>

    /**
     * 获取指定项目 的树形结构
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId")
    suspend fun getRoleData(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudRoleBean>>

    /**
     * 部门
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Department/ListAll")
    suspend fun getDepartData(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudDeptBean>>

    /**
     * 数据项列表
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode")
    suspend fun getByItemCode(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudItemBean>>

    /**
     * 部门
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect")
    suspend fun getSelectDept(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudItemBean>>

    /**
     * 员工树
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp")
    suspend fun getTreeOrganizeDepartmentEmp(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudEmployeeTreeBan>>

    /**
     * 获取公司
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync")
    suspend fun getOrgList(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudOrgBean>>

    /**
     * 获取表单table
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/ModuleButton/List")
    suspend fun getFormTable(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudFormBean>>

    /**
     * 获取配置
     */
    @POST("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
    suspend fun getConfig(@Body params: HashMap<String, Any>): ApiResult<CloudConfigBean>

    /**
     * 获取所有的APP
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
    suspend fun getAllApp(@QueryMap params: HashMap<String, Any>): ApiResult<CloudWorkSpaceBean>

    /**
     * 根据模块获取角色权限
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetRoleAuthorizeByModuleId")
    suspend fun getRoleAuthorizeByModuleId(@QueryMap params: HashMap<String, Any>): ApiResult<JsonElement>

    /**
     * The caller passes the whole target address, and the call sends no parameters. Because the
     * result type is ApiResult<Unit>, only whether the request succeeded matters; the reply
     * carries no data to read.
     */
    @GET
    suspend fun heartbeat(@Url url: String): ApiResult<Unit>

    /**
     * 获取支付方式
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Payment/GetPaymentSelect")
    suspend fun getPaymentSelect(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudPaymentTypeBean>>

    /**
     * 咨询 科室 or 项目分类 通用方法
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/ProAssortment/ListSelect")
    suspend fun getProAssortmentList(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudSubjectBean>>

    /**
     *ConsultProject
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Calpdutype/TreeByDeptAndSymptom")
    suspend fun getTreeByDeptAndSymptom(): ApiResult<List<CloudConsultProjectBean>>

    /**
     * 获取部门
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Department/TreeForOrganizeAsync")
    suspend fun getTreeForOrganizeAsync(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudOrgTreeBean>>

    /**
     * 按科室获取项目分类树
     */
    @GET("/HmcCloud.BasicInfoManagement.Api/Calpdutype/TreeByDept")
    suspend fun treeByDept(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudConsultProjectBean>>

    /**
     * 获取客户账号列表
     */
    @GET("/HmcCloud.Customer.Api/Customer/ListAccount")
    suspend fun getCustomerListAccount(@QueryMap params: HashMap<String, Any>): ApiResult<List<CloudCustomerAccount>>

    /**
     * 获取模糊搜索的客户 账号
     */
    @GET("/HmcCloud.Customer.Api/Customer/GetFuzzySelectJsonSql")
    suspend fun getFuzzySelectJsonSql(@QueryMap params: HashMap<String, Any>):ApiResult<List<CloudReferrerBean>>

    /**
     * 获取minio配置
     */
    @GET("/HmcCloud.UserService.Api/User/GetMinioConfig")
    suspend fun getMinioConfig(@QueryMap params: HashMap<String, Any>): ApiResult<HmcMinioConfigRes>

    @Multipart
    @POST
    suspend fun uploadFileMinio(@Url url: String,@QueryMap param: Map<String, String>,
        @Part parts: List<MultipartBody.Part>
    ): ApiResult<List<HmcMinioUploadPhotoRes>>
}
