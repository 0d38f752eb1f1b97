/*
 * Answers the page's getAuthInfo request from a cached token and asks a subclass for a new one
 * only when needed. invokeMethod reads the token JSON and its save time from CacheUtil. If the
 * page didn't ask for a refresh and the token is unexpired with a non-empty access_token, it is
 * returned at once. Otherwise both cache keys are cleared and invokeGetTokenMethod runs with a
 * wrapping callback that caches the result before passing it to the page.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.AccessToken
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.bean.GetAuthParamBean
import com.tortanex.sdk.homing.constant.WebConstant.CacheKey
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

abstract class GetAuthInfoMethod : IMethod {

    override val methodName: String get() = "getAuthInfo"
    /**
     * The default does nothing, so unless it is overridden, the page gets no reply on the refresh
     * path.
     */
    open fun invokeGetTokenMethod(
        context: Context?, params: String?, callback: JsCallback?
    ) {

    }

    override fun invokeMethod(
        context: Context?, params: String?, callback: JsCallback?
    ) {
        val gson= Gson()
        val getAuthParamBean = gson.fromJson(params, GetAuthParamBean::class.java)
        val accessTokenCache= CacheUtil.getString(CacheKey.CACHE_TOKEN_KEY)
        val accessToken=  gson.fromJson(accessTokenCache, AccessToken::class.java)
        val tokenTimeCache= CacheUtil.getLong(CacheKey.CACHE_TOKEN_TIME_KEY)
        // Saved at 1,000,000 ms with expires_in 3600, the token expires after 4,600,000 ms; with
        // no token, expires_in counts as 0.
        val isTokenExpired=System.currentTimeMillis() > tokenTimeCache+(accessToken?.expires_in?:0L)*1000

        LogX.d("GetAuthInfoMethod refreshToken: ${getAuthParamBean.refreshToken} ,cacheAccessToken: ${!accessTokenCache.isNullOrEmpty()} ,cacheTime:${tokenTimeCache},isExpired: ${isTokenExpired}")
        // A null refreshToken counts as no refresh request, because only true fails the check.
        if (getAuthParamBean.refreshToken != true && !isTokenExpired && !accessToken?.access_token.isNullOrEmpty()){
            LogX.d("GetAuthInfoMethod use cached accessToken")
            callback?.callback(0L,accessToken, "success")
            return
        }
        CacheUtil.remove(CacheKey.CACHE_TOKEN_KEY)
        CacheUtil.remove(CacheKey.CACHE_TOKEN_TIME_KEY)


        invokeGetTokenMethod(context,params,object :JsCallback{
            override fun callback(
                code: Long?,
                data: Any?,
                message: String?,
                containCallbackId: Boolean
            ) {
                // Null data is cached as the JSON text null, which reads back as a null token and
                // forces a fetch next time; data of any other type is passed on uncached.
                if (data==null||data is AccessToken){
                    LogX.d("cache access token")
                    CacheUtil.putString(CacheKey.CACHE_TOKEN_KEY, gson.toJson(data))
                    CacheUtil.putLong(CacheKey.CACHE_TOKEN_TIME_KEY, System.currentTimeMillis())
                }
                callback?.callback(code,data,message,containCallbackId)
            }

        })
    }
}
