package com.tortanex.sdk.base.manager

import com.tortanex.sdk.base.api.HomingApi
import com.tortanex.sdk.base.bean.AccessToken
import com.tortanex.sdk.base.bean.HMConfig
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.HMSDK
import com.tortanex.sdk.homing.constant.WebConstant.CacheKey
import com.google.gson.Gson
import rx.schedulers.Schedulers

/**
 * Signs the SDK in to the homing server: the host's access token (cached by getAuthInfo) logs the
 * configured employee in, and the login ticket then gives the session token (LoginInterceptor
 * keeps it in HomingTokenManager).
 */
object BaseSDKManager {
    val config: HMConfig?
        get() = HMSDK.config

    /** Reports true once a new session token is held, false without an access token or on failure. */
    fun initToken(config: HMConfig, callback: (Boolean) -> Unit) {
        val gson = Gson()
        val accessToken = gson.fromJson(CacheUtil.getString(CacheKey.CACHE_TOKEN_KEY), AccessToken::class.java)?.access_token
        if (accessToken.isNullOrEmpty()) {
            callback(false)
            return
        }
        HomingApi.getLoginOrRegisterObservable(accessToken, gson.toJson(config.employee))
            .flatMap { login ->
                HomingTokenManager.loginInfoBean = login
                HomingApi.getTicketObservable(login?.ticket.orEmpty())
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ callback(!HomingTokenManager.token.isNullOrEmpty()) }, { e ->
                LogX.d("initToken failed: ${e.message}")
                callback(false)
            })
    }
}
