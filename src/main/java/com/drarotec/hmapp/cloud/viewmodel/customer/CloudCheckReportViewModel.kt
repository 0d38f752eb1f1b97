/*
 * Loads a customer's examination-report images as a list and resolves browser URLs for stored
 * files. setCtmId and imgCategory are read on every fetchPage call, so set them before a page
 * loads. imgCategory is held in Compose int state, so UI that reads it recomposes when the
 * category changes. getBrowerUrl is separate from list loading; it only shares the resetting flag
 * inherited from the base class.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import com.drarotec.hmapp.cloud.bean.customer.CloudImgReportBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes

/**
 * 检查报告 ViewModel
 */
class CloudCheckReportViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudImgReportBean>() {

    /** 顾客 ID */
    private var ctmId: String? = null

    /** 图片分类 */
    private val imgCategoryState: MutableIntState = mutableIntStateOf(1)

    /**
     * Starts at 1 and is sent as img_category. Changing it does not refetch by itself.
     */
    var imgCategory: Int
        get() = imgCategoryState.intValue
        set(category) {
            imgCategoryState.intValue = category
        }

    /** 设置顾客 ID */
    fun setCtmId(id: String?) {
        this.ctmId = id
    }

    /**
     * The page number is not used, so every call sends the same query. The Boolean paired with the
     * list is always false, and a null list becomes empty. With ctmId unset, ctm_id is sent as an
     * empty string.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudImgReportBean>, Boolean>> {
        val params = hashMapOf<String, Any>(
            "ctm_id" to (ctmId ?: ""),
            "relationId" to "ExaminationReport",
            "img_category" to imgCategory
        )
        return repository.getImgInfoTimeAxis(HashMap(params)).map { items ->
            (items ?: emptyList()) to false
        }
    }

    /**
     * 获取浏览器访问地址
     *
     * 用 minioConfig 中的 key/secret/url + fileName 调 /StorageForward/GetBrowerUrl，
     * 返回该文件可访问的浏览器 URL，失败时返回空字符串
     */
    suspend fun getBrowerUrl(
        minioConfig: HmcMinioConfigRes,
        fileName: String
    ): String {
        val params = hashMapOf<String, Any>(
            "FileNames" to listOf(fileName),
            "MinIODeployUrl" to (minioConfig.minIODeployUrl ?: ""),
            "MinIOAccessKey" to (minioConfig.minIOAccessKey ?: ""),
            "MinIOSecretKey" to (minioConfig.minIOSecretKey ?: ""),
            "IsOuterNetwork" to minioConfig.isOuterNetwork,
            "HmcMinIOApiOuterUrl" to (minioConfig.hmcMinIOApiOuterUrl ?: "")
        )
        // The endpoint host follows isOuterNetwork, the same flag that is sent in the body.
        val baseUrl = if (minioConfig.isOuterNetwork) {
            minioConfig.hmcMinIOApiOuterUrl
        } else {
            minioConfig.hmcMinIOApiInnerUrl
        }
        // The resetting flag is set only while this request is running.
        setResetting(true)
        val result = repository.getBrowerUrl(baseUrl + "/StorageForward/GetBrowerUrl", params)
        setResetting(false)
        // The response is a map keyed by file name. A failed call or a missing key returns "".
        return result.getOrNull()?.get(fileName) ?: ""
    }
}
