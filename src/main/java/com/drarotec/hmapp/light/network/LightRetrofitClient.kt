/*
 * Builds one Retrofit client whose base URL is a placeholder host, so the real server is chosen
 * per request. Each call passes through the interceptors in the order they were added.
 * BaseUrlInterceptor swaps the placeholder scheme, host and port for the stored "baseUrl" value.
 * TenantHeaderInterceptor then adds the tenant, version and content headers, plus an optional
 * bearer token, all read from shared preferences. The logging interceptor runs last. Because these
 * values are read on every request, changed settings apply to the next call without rebuilding the
 * client.
 */
package com.drarotec.hmapp.light.network

import android.text.TextUtils
import com.drarotec.hmapp.App
import com.drarotec.hmapp.light.service.LightSceneService
import unnamed.SpUtils
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 光明网络请求
 */

object LightRetrofitClient {

    /**
     * With level NONE this interceptor writes nothing, so HttpLogger is not invoked.
     */
    private val loggingInterceptor = HttpLoggingInterceptor(HttpLogger()).apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
    private val tenantInterceptor = TenantHeaderInterceptor
    private val baseUrlInterceptor = BaseUrlInterceptor

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(baseUrlInterceptor) // 添加BaseUrl拦截器
        .addInterceptor(tenantInterceptor) // 添加请求头拦截器
        .addInterceptor(loggingInterceptor) // 添加日志拦截器
        .retryOnConnectionFailure(true)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://127.0.0.1")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * lazy creates the service on the first getLightSceneService call and reuses it afterwards,
     * and its default mode synchronizes that first creation.
     */
    private val lightSceneService:Lazy<LightSceneService> = lazy {
        getRetrofit().create(LightSceneService::class.java)
    }

    fun getLightSceneService(): LightSceneService {
        return lightSceneService.value
    }

    // 日志输出已关闭，不做任何处理
    private fun printLog(tag: String, message: String) {}

    /**
     * 租户头拦截器
     */
    object TenantHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // These values are read on every request, so a new login or tenant takes effect on the
            // next call.
            val tenantId = SpUtils.getString(App.getAppContext(), "tenantId")
            val accessToken = SpUtils.getString(App.getAppContext(), "lightToken")
            val originalRequest = chain.request()
            val request = originalRequest.newBuilder().apply {
                // header() replaces any header of the same name that the service method already
                // set.
                header("Tenant_id", tenantId)
                header("App-Version", "10")
                header("Accept", "application/json")
                header("Content-Type", "application/json")
                //判断accessToken是否为空
                if (!TextUtils.isEmpty(accessToken)) {
                    header("Authorization", "Bearer $accessToken")
                }
                method(originalRequest.method, originalRequest.body)
            }.build()
            return chain.proceed(request)
        }
    }

    /**
     * 日志记录器
     */
    class HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            printLog("HttpLogInfo", message)
        }

    }

    /**
     * 动态修改请求的BaseUrl
     */
    object BaseUrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val originalUrl = originalRequest.url
            //动态设置url的拦截器
            if (originalUrl.host == "127.0.0.1") {
                val baseUrl = SpUtils.getString(App.getAppContext(), "baseUrl")
                // Only the scheme, host and port are taken from the stored value, so a stored base
                // with port 8443 and path /v1 keeps 8443 but drops /v1. If the stored value is not
                // a valid http or https URL, toHttpUrl throws IllegalArgumentException.
                val dynamicUrl = baseUrl.toHttpUrl()
                // 构造新的URL
                val newUrl = originalUrl.newBuilder()
                    .scheme(dynamicUrl.scheme)
                    .host(dynamicUrl.host)
                    .port(dynamicUrl.port)
                    .build()
                // 重构请求
                val newRequest = originalRequest.newBuilder()
                    .url(newUrl)
                    .build()
                return chain.proceed(newRequest)
            }
            // 非占位主机的请求保持原样
            return chain.proceed(originalRequest)
        }
    }

    fun getRetrofit(): Retrofit {
        return retrofit
    }
}
