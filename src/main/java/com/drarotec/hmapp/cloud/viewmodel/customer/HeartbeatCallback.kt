/*
 * Handles the MinIO heartbeat response: on success it marks the config as not outer-network and
 * recaches it under "minioConfigInfo", and on error it defers to the base callback.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.google.gson.GsonBuilder
import com.drarotec.hmapp.App
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes
import unnamed.AsyncResult
import unnamed.SpUtils
import unnamed.ResponseCallback

/**
 * MinIO 心跳回调：请求成功时将配置标记为非外网并重新缓存。
 */
class HeartbeatCallback(private val info: HmcMinioConfigRes?) : ResponseCallback() {
    override fun onSuccess(response: AsyncResult<String?>) {
        // This mutates the same object that loadMinioConfig already cached, and the line below
        // then overwrites that cached JSON.
        info?.isOuterNetwork = false
        val gson = GsonBuilder().serializeNulls().create()
        SpUtils.putString(App.instance, "minioConfigInfo", gson.toJson(info))
    }

    override fun onError(response: AsyncResult<String?>) {
        super.onError(response)
        // 失败时不做额外处理
    }
}
