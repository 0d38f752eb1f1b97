/*
 * Configures the shared HTTP client at SDK start. It picks test or release hosts, builds default
 * headers that describe the client, and keeps or drops the cached token depending on whether the
 * configured employee matches the cached login. Run it before any request, since it reads the base
 * URL and the token at that moment.
 */
package com.tortanex.sdk.base.http

import android.app.Application

import com.tortanex.sdk.base.BuildConfig
import com.tortanex.sdk.base.bean.HMConfig
import com.tortanex.sdk.base.constant.AppGlobalHost
import com.tortanex.sdk.base.constant.BaseConstant
import com.tortanex.sdk.base.manager.HomingTokenManager
import com.tortanex.sdk.base.util.UserAgentUtil
import com.google.gson.Gson
import com.het.http.model.HttpHeaders

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool

import retrofit2.converter.gson.GsonConverterFactory

import com.het.http.HetHttp
import unnamed.LogInterceptor

object HttpInit {

    fun initHttp(application: Application, config: HMConfig?) {
        // A null config counts as test mode, so both the API host and the web host become
        // ITEST_WEB_HOST.
        if (config == null || config.isTest) {
            //官方测试
            AppGlobalHost.setHostHttp(AppGlobalHost.ITEST_WEB_HOST)
            AppGlobalHost.setWebHost(AppGlobalHost.ITEST_WEB_HOST)
        } else {
            AppGlobalHost.setHostHttp(AppGlobalHost.RELEASE_HOST)
            AppGlobalHost.setWebHost(AppGlobalHost.RELEASE_WEB_HOST)
        }

        HetHttp.initialize(application)

        val defParams: HttpHeaders = HttpHeaders()
        val gson = Gson()
        defParams.put(BaseConstant.FROM_AGENT, gson.toJson(UserAgentUtil.getFromAgent(application)))
        defParams.put(
            BaseConstant.HOMING_AGENT,
            gson.toJson(UserAgentUtil.getUserAgent(application))
        )

        val previousLoginEmployeeId = config?.employee?.outerEmployeeId
        val currentEmployeeId = HomingTokenManager.loginInfoBean?.employee?.outerEmployeeId

        // Two nulls compare equal, so with no configured employee and no cached login the token is
        // kept. Any mismatch, such as a different outer employee id, clears the token and no token
        // header is sent.
        if (previousLoginEmployeeId != currentEmployeeId) {
            HomingTokenManager.clearToken()
        } else {
            HomingTokenManager.token?.let { defParams.put(BaseConstant.TOKEN, it) }
        }

        HetHttp.builder()
            .baseUrl(AppGlobalHost.host)
            .enableRetry()
            .connectTimeout(30000)
            .readTimeout(30000)
            .writeTimeout(30000)
            .connectionPool(ConnectionPool(5, 30, TimeUnit.SECONDS))
            .headers(defParams)
            .converterFactory(GsonConverterFactory.create())
            .logInterceptor(LogInterceptor())
            .retryCount(1) // 重试次数为1
            .log("HetHttp", BuildConfig.DEBUG)
    }
}
