/*
 * Exposes shared lookup and upload endpoints as suspend calls, covering workspace, login config,
 * departments, roles, employees, channels, payment types, organisation trees and file uploads.
 * Each method opens a NetworkRequest.execute block. Inside it, the block fetches commonService()
 * from HttpManager.instance and calls the service method of the same name with the caller's
 * arguments. The repository keeps no fields, so its calls share no state here and need no
 * particular order among themselves.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.common.CloudBaseBean
import unnamed.HttpManager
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
import com.drarotec.hmapp.cloud.network.NetworkRequest
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioUploadPhotoRes
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes

import okhttp3.MultipartBody

import retrofit2.http.Part

/**
 * Thin wrapper over HttpManager.instance.commonService(). Each method passes its arguments through unchanged
 * and returns the outcome as a Result built by NetworkRequest.execute, so callers deal with
 * failure through that Result and not here. The class is open but its members are final, so a
 * subclass can add calls but cannot replace these.
 */
open class CommonRepository {
    /**
     * 获取项目名称和服务地址
     */
    suspend fun getAllApp(params: HashMap<String, Any>): Result<CloudWorkSpaceBean> = NetworkRequest.execute {
        // The service is looked up inside the block on every call rather than cached in a field.
        // Each request therefore uses whatever commonService() returns at that moment.
        HttpManager.instance.commonService().getAllApp(params)
    }

    suspend fun getBaseDataAsync(params: HashMap<String, Any>): Result<CloudBaseBean> = NetworkRequest.execute {
        // The result is a single CloudBaseBean object, unlike the list-returning lookups below.
        HttpManager.instance.commonService().getBaseDataAsync(params)
    }

    /**
     * This is one of three methods where the caller supplies the request url as a separate
     * argument. The result is typed as a plain string-to-string map rather than a bean.
     */
    suspend fun getBrowerUrl(url: String, params: HashMap<String, Any>): Result<Map<String, String>> =
        NetworkRequest.execute {
            HttpManager.instance.commonService().getBrowerUrl(url, params)
        }

    /**
     * 条件获取就诊单位
     */
    suspend fun getByItemCode(params: HashMap<String, Any>): Result<List<CloudItemBean>> = NetworkRequest.execute {
        // getDocRoom and getSelectDept also return lists of CloudItemBean, so these three calls
        // share one element type.
        HttpManager.instance.commonService().getByItemCode(params)
    }

    /**
     * 获取来源渠道
     */
    suspend fun getChannelList(params: HashMap<String, Any>): Result<List<CloudDevChannelBean>> =
        NetworkRequest.execute {
            // The result is a bare list, whereas getChannelName returns its channels inside an
            // HmcBasePageRes wrapper.
            HttpManager.instance.commonService().getChannelList(params)
        }

    /**
     * 获取渠道名称
     */
    suspend fun getChannelName(params: HashMap<String, Any>): Result<HmcBasePageRes<CloudChannelBean>> =
        NetworkRequest.execute {
            // The result arrives wrapped in HmcBasePageRes, so callers must unwrap the page to
            // reach the CloudChannelBean items.
            HttpManager.instance.commonService().getChannelName(params)
        }

    /**
     * 获取登录配置信息
     */
    suspend fun getConfig(params: HashMap<String, Any>): Result<CloudConfigBean> = NetworkRequest.execute {
        // The result is a single CloudConfigBean rather than a list.
        HttpManager.instance.commonService().getConfig(params)
    }

    /**
     * 顾客账户管理列表
     */
    suspend fun getCustomerListAccount(params: HashMap<String, Any>): Result<List<CloudCustomerAccount>> =
        NetworkRequest.execute {
            // The params map is handed to the service as given; any filtering of the account list
            // depends on its entries.
            HttpManager.instance.commonService().getCustomerListAccount(params)
        }

    /**
     * 获取部门
     */
    suspend fun getDepartData(params: HashMap<String, Any>): Result<List<CloudDeptBean>> = NetworkRequest.execute {
        // This returns CloudDeptBean entries, while getSelectDept returns department choices as
        // CloudItemBean.
        HttpManager.instance.commonService().getDepartData(params)
    }

    suspend fun getDocRoom(params: HashMap<String, Any>): Result<List<CloudItemBean>> = NetworkRequest.execute {
        // This shares its CloudItemBean element type with getByItemCode.
        HttpManager.instance.commonService().getDocRoom(params)
    }

    /**
     * 获取用户列表
     */
    suspend fun getEmployeeList(params: HashMap<String, Any>): Result<HmcBasePageRes<CloudEmployeeBean>> =
        NetworkRequest.execute {
            // Like getChannelName, the employees come back paged inside HmcBasePageRes.
            HttpManager.instance.commonService().getEmployeeList(params)
        }

    suspend fun getFormTable(params: HashMap<String, Any>): Result<List<CloudFormBean>> = NetworkRequest.execute {
        // The result is a list of CloudFormBean.
        HttpManager.instance.commonService().getFormTable(params)
    }

    /**
     * 介绍人搜索
     */
    suspend fun getFuzzySelectJsonSql(params: HashMap<String, Any>): Result<List<CloudReferrerBean>> =
        NetworkRequest.execute {
            // This performs a search, so the search terms travel in params. Matches come back as
            // CloudReferrerBean entries.
            HttpManager.instance.commonService().getFuzzySelectJsonSql(params)
        }

    /**
     * 获取MinioConfig
     */
    suspend fun getMinioConfig(params: HashMap<String, Any>): Result<HmcMinioConfigRes> = NetworkRequest.execute {
        // The result is a single HmcMinioConfigRes object, not a list.
        HttpManager.instance.commonService().getMinioConfig(params)
    }

    /**
     * 获取多级审核流程
     */
    suspend fun getMultiLevelReviewProcess(params: HashMap<String, Any>): Result<List<CloudMultiLevelReviewProcessBean>> =
        NetworkRequest.execute {
            // This returns a list with one CloudMultiLevelReviewProcessBean per entry.
            HttpManager.instance.commonService().getMultiLevelReviewProcess(params)
        }

    /**
     * 获取机构列表
     */
    suspend fun getOrgList(params: HashMap<String, Any>): Result<List<CloudOrgBean>> = NetworkRequest.execute {
        // This returns a flat list of CloudOrgBean, while getTreeForOrganizeAsync returns
        // CloudOrgTreeBean.
        HttpManager.instance.commonService().getOrgList(params)
    }

    /**
     * 获取付款方式列表
     */
    suspend fun getPaymentSelect(params: HashMap<String, Any>): Result<List<CloudPaymentTypeBean>> =
        NetworkRequest.execute {
            // The result is a list of CloudPaymentTypeBean.
            HttpManager.instance.commonService().getPaymentSelect(params)
        }

    /**
     * 获取项目分类
     */
    suspend fun getProAssortmentList(params: HashMap<String, Any>): Result<List<CloudSubjectBean>> =
        NetworkRequest.execute {
            // The element type CloudSubjectBean comes from the customer bean package, not the
            // common one.
            HttpManager.instance.commonService().getProAssortmentList(params)
        }

    /**
     * 获取角色
     */
    suspend fun getRoleData(params: HashMap<String, Any>): Result<List<CloudRoleBean>> = NetworkRequest.execute {
        // The result is a list of CloudRoleBean.
        HttpManager.instance.commonService().getRoleData(params)
    }

    suspend fun getSelectByItemCode(params: HashMap<String, Any>): Result<CloudSelectItemCodeBean> =
        NetworkRequest.execute {
            // Despite the similar name, this returns one CloudSelectItemCodeBean, whereas
            // getByItemCode returns a list.
            HttpManager.instance.commonService().getSelectByItemCode(params)
        }

    /**
     * 获取选择部门
     */
    suspend fun getSelectDept(params: HashMap<String, Any>): Result<List<CloudItemBean>> = NetworkRequest.execute {
        // Department choices are returned as CloudItemBean rather than CloudDeptBean.
        HttpManager.instance.commonService().getSelectDept(params)
    }

    /**
     * 获取来源列表
     */
    suspend fun getSourceList(params: HashMap<String, Any>): Result<List<CloudSourceTreeBean>> =
        NetworkRequest.execute {
            // The elements are CloudSourceTreeBean, so each entry is typed as a tree node rather
            // than a flat record.
            HttpManager.instance.commonService().getSourceList(params)
        }

    suspend fun getTreeForOrganizeAsync(params: HashMap<String, Any>): Result<List<CloudOrgTreeBean>> =
        NetworkRequest.execute {
            // The result is organisation tree nodes of type CloudOrgTreeBean.
            HttpManager.instance.commonService().getTreeForOrganizeAsync(params)
        }

    /**
     * 查询机构部门人员
     */
    suspend fun getTreeOrganizeDepartmentEmp(params: HashMap<String, Any>): Result<List<CloudEmployeeTreeBan>> =
        NetworkRequest.execute {
            // The result is a list of CloudEmployeeTreeBan, as the return type is spelled.
            HttpManager.instance.commonService().getTreeOrganizeDepartmentEmp(params)
        }

    /**
     * 通过部门查询项目
     */
    suspend fun treeByDept(params: HashMap<String, Any>): Result<List<CloudConsultProjectBean>> =
        NetworkRequest.execute {
            // Department criteria travel in params. The result is a list of
            // CloudConsultProjectBean.
            HttpManager.instance.commonService().treeByDept(params)
        }

    /**
     * 上传图片minio
     */
    suspend fun uploadFileMinio(url: String, param: Map<String, String>, @Part parts: List<MultipartBody.Part>): Result<List<HmcMinioUploadPhotoRes>> =
        NetworkRequest.execute {
            // The url, the string form fields and the multipart parts are passed on in that order.
            // The service replies with one HmcMinioUploadPhotoRes per entry in a list.
            HttpManager.instance.commonService().uploadFileMinio(url, param, parts)
        }

    suspend fun uploadFile(@Part parts: List<MultipartBody.Part>): Result<HmcUploadPhotoRes> = NetworkRequest.execute {
        // Unlike uploadFileMinio, this takes no url or form fields. Its reply is a single
        // HmcUploadPhotoRes rather than a list.
        HttpManager.instance.commonService().uploadFile(parts)
    }
}
