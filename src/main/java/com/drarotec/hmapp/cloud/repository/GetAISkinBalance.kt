package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudAISkinBalanceBean
import unnamed.ApiResult
import unnamed.CloudApi

/**
 * The service is read from CloudApi.instance on every call and never kept here.
 */
suspend fun getAISkinBalance(map: HashMap<String, Any>): ApiResult<CloudAISkinBalanceBean> {
    val cloudService = CloudApi.instance.sceneService
    return cloudService.getAISkinBalance(map)
}
