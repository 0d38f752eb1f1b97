/*
 * Supplies temporary COS credentials to the Tencent SDK. When the cached TencentBean is still
 * inside its validity window, it builds SessionQCloudCredentials from that bean. Otherwise it
 * blocks on TencentApi.getCredential, parses the JSON with Gson, caches the parsed bean under the
 * same key and returns credentials built from it. The start time given to the SDK always comes
 * from TencentManager.serverTime.
 */
package com.tortanex.sdk.tencent

import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.tencent.bean.TencentBean
import com.google.gson.Gson
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.util.concurrent.TimeUnit
import rx.schedulers.Schedulers

/**
 * 缓存中的临时密钥仍可用时直接读取缓存，否则请求接口获取临时密钥并写入缓存。
 */
class MyCredentialProvider : BasicLifecycleCredentialProvider() {
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        val tencentBean = CacheUtil.getParcelable("credential_cache_key", TencentBean::class.java)
        val serverTime = TencentManager.serverTime

        if (tencentBean != null) {
            val data = tencentBean.data
            // A missing data block or expiry yields 0, which makes the freshness check below fail
            // and forces a network fetch.
            val expiredTime = data?.expiredTime ?: 0L

            // The cache is reused only while serverTime stays below expiredTime minus 180000; for
            // example, expiredTime 1,000,000 gives a cutoff of 820,000, so a credential near
            // expiry is refreshed before use.
            if (serverTime < expiredTime - 180 * 1000) {
                LogX.d("MyCredentialProvider use Cache credentials")

                val credentials = data?.credentials
                val tmpSecretId = credentials?.tmpSecretId ?: ""
                val tmpSecretKey = credentials?.tmpSecretKey ?: ""
                val sessionToken = credentials?.sessionToken ?: ""

                return SessionQCloudCredentials(
                    tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    serverTime,
                    expiredTime
                )
            }
        }

        val json: String?
        try {
            // Blocks the calling thread for up to 10 seconds on the io scheduler; a timeout or
            // request error lands in the catch.
            json = TencentApi.getCredential(TencentManager.mTencentConfig.credentialPath)
                    ?.timeout(10, TimeUnit.SECONDS)
                    ?.subscribeOn(Schedulers.io())
                    ?.toBlocking()
                    ?.single()
                    .toString()
        } catch (e: Exception) {
            // On failure, empty credentials with expiry 0 are returned instead of an exception, so
            // the SDK still receives an object.
            return SessionQCloudCredentials("", "", "", serverTime, 0)
        }

        val json2TencentBean = Gson().fromJson(json, TencentBean::class.java)

        val data = json2TencentBean.data
        val credentials = data?.credentials
        val tmpSecretId = credentials?.tmpSecretId ?: ""
        val tmpSecretKey = credentials?.tmpSecretKey ?: ""
        val sessionToken = credentials?.sessionToken ?: ""
        val expiredTime = data?.expiredTime ?: 0L

        // The parsed bean is cached only after a request succeeds, so the next call can take the
        // cache branch.
        CacheUtil.putParcelable("credential_cache_key", json2TencentBean)
        return SessionQCloudCredentials(
            tmpSecretId,
            tmpSecretKey,
            sessionToken,
            serverTime,
            expiredTime
        )
    }
}
