/*
 * Suspends while forwarding the map to customerService().getPhotoList and returns the resulting
 * ApiResult holding a List<CloudPhotoListBean> unchanged.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.customer.CloudPhotoListBean
import unnamed.HttpManager
import unnamed.ApiResult

//照片列表
suspend fun getPhotoListRequest(map: java.util.HashMap<String, Any?>): ApiResult<List<CloudPhotoListBean>> {
    return HttpManager.instance.customerService().getPhotoList(map)
}
