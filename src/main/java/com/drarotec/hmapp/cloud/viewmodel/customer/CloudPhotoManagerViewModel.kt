/*
 * Loads a customer's photos for a list screen and, when the cached storage config says files are
 * kept in MinIO, replaces each stored file URL with a browsable one. The init block reads that
 * config as JSON from shared preferences. fetchPage then posts the customer id with a fixed image
 * category, gathers the URLs of all returned items and calls getBrowerUrl once for the whole
 * batch. It writes the returned mapping back into each bean's rFileUrlList and reports that there
 * are no further pages.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateOf
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.customer.CloudPhotoListBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import unnamed.JsonUtils
import unnamed.SpUtils

class CloudPhotoManagerViewModel (
    private val repository: CustomerRepository = CustomerRepository()
): BaseListViewModel<CloudPhotoListBean>() {

    /**
     * Sent as ctm_id on every fetch, so set it before the list loads; null is sent as an empty
     * string.
     */
    var ctmId: String? = null

    private val loading5 = mutableStateOf(true)


    /**
     * minio信息
     */
    private val minioConfigState = mutableStateOf<HmcMinioConfigRes?>(null)

    /**
     * Backed by Compose state, so composables that read it recompose when the config changes.
     */
    var minioConfig: HmcMinioConfigRes?
        get() = minioConfigState.value
        set(value) {
            minioConfigState.value = value
        }



    init {
        // Read only once for each view model instance, so a config stored later is not seen until
        // a new instance is created.
        val json = SpUtils.getString(App.appContext, "minioConfigInfo")
        minioConfig =
            JsonUtils.fromJson<HmcMinioConfigRes>(json, HmcMinioConfigRes::class.java)
    }


    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudPhotoListBean>, Boolean>> {
        val postInfo = HashMap<String, Any>()
        postInfo["ctm_id"] = ctmId?:""
        postInfo["img_Category"] = 3

        val result = repository.getPhotoList(HashMap(postInfo))
        // The false in the returned pair means no more pages, so the whole photo list comes from a
        // single request.
        return result.fold(
            onSuccess = { photoList ->
                val data = photoList ?: emptyList()
                var outerNetUrlMap: Map<String, String>? = null
                //使用MinIO存储时换取可浏览的地址
                if(minioConfig?.isMinio == true) {
                    //将url全加入一起执行一次就可以
                    val imageUrlList = arrayListOf<String>()
                    // Flattens every bean's URLs into one list: beans with 2 and 1 URLs give a
                    // 3-item list and one request.
                    data.forEach { photoBean ->
                        imageUrlList.addAll(photoBean.rFileUrlList?:emptyList())
                    }
                    // With no URLs there is no network call and the beans are left unchanged.
                    if(imageUrlList.isNotEmpty()) {
                        outerNetUrlMap = getBrowerUrl(minioConfig!!, imageUrlList)

                        //将返回结果集
                        data.forEach { bean ->
                            bean.rFileUrlList = bean.rFileUrlList?.map { url -> outerNetUrlMap?.get(url)?:url} ?: emptyList()
                        }
                    }
                }

                Result.success(Pair(data, false))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    /**
     * Null config strings are sent as empty strings.
     */
    private suspend fun getBrowerUrl(minioConfigRes: HmcMinioConfigRes, fileNames: List<String>): Map<String, String>? {
        val params = HashMap<String, Any>()
        params["FileNames"] =fileNames
        params["MinIODeployUrl"] = minioConfigRes.minIODeployUrl?:""
        params["MinIOAccessKey"] = minioConfigRes.minIOAccessKey?:""
        params["MinIOSecretKey"] = minioConfigRes.minIOSecretKey?:""
        params["IsOuterNetwork"] = minioConfigRes.isOuterNetwork
        params["HmcMinIOApiOuterUrl"] = minioConfigRes.hmcMinIOApiOuterUrl?:""
        // The host is the outer API URL when isOuterNetwork is set and the inner one otherwise.
        val baseUrl = if (minioConfigRes.isOuterNetwork)
            minioConfigRes.hmcMinIOApiOuterUrl
        else
            minioConfigRes.hmcMinIOApiInnerUrl
        var url = "$baseUrl/StorageForward/GetBrowerUrl"

        // isResetting is set to true only for the duration of the request.
        isResetting = true
        val response = repository.getBrowerUrl(
            url,
            params
        )
        isResetting = false

        // A failed request yields null rather than throwing, which makes fetchPage keep the
        // original URLs.
        return response.getOrNull()
    }

}
