/*
 * Looks up the scene service on each call, sends it the given map through getAISkinBalance, and
 * returns the ApiResult<CloudAISkinBalanceBean> exactly as received.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.scene.CloudAISkinBalanceBean
import unnamed.ApiResult
import unnamed.HttpManager

suspend fun getAISkinBalanceRequest(map: HashMap<String, Any>): ApiResult<CloudAISkinBalanceBean> {
    val cloudService = HttpManager.instance.sceneService()
    return cloudService.getAISkinBalance(map)
}
