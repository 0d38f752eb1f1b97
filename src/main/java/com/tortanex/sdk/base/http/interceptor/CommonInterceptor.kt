/*
 * Checks each response for a token-expiry error code. When it finds one, it asks
 * TokenRefreshCoordinator to refresh the token, then sends the request again with the new token
 * and an incremented X-Retry-Count header. The retried response goes only to later interceptors
 * and comes back without another expiry check here.
 */
package com.tortanex.sdk.base.http.interceptor

import com.tortanex.sdk.base.constant.BaseConstant
import com.tortanex.sdk.base.manager.HomingTokenManager
import com.tortanex.sdk.base.util.LogX
import com.google.gson.Gson
import com.het.http.model.ApiResult

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.BufferedSource

class CommonInterceptor() : Interceptor {

    private fun isTokenExpired(response: Response, retryCount: Int): Boolean {
        if (retryCount >= 3) {
            LogX.d("isTokenExpired retryCount>=3 return false")
            return false
        }
        try {
            // request(Long.MAX_VALUE) buffers the whole body and the buffer is cloned, so reading
            // it here leaves the body unread for the caller.
            val responseBody: BufferedSource? = response.body?.source()
            responseBody?.request(Long.MAX_VALUE)
            val buffer = responseBody?.buffer()?.clone()
            var content = buffer?.readString(Charset.forName("UTF-8"))

            if (content != null) {
                val gson = Gson()
                val result = gson.fromJson(content, ApiResult::class.java)
                LogX.d("isTokenExpired result: " + listOf(12001005L, 12001003L, 12001010L).contains(
                    result.code
                )
                )
                // Only these three codes count as expired. An empty or unparsable body ends in the
                // catch and returns false.
                return listOf(12001005L, 12001003L, 12001010L).contains(result.code)

            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }

    private fun retryRequest(chain: Interceptor.Chain, newRetryWord: Int): Response {
        val originalRequest = chain.request().newBuilder()
        val requestBuilder = originalRequest
            .addHeader("X-Retry-Count", newRetryWord.toString())
        val token = HomingTokenManager.token ?: ""
        requestBuilder.addHeader(BaseConstant.TOKEN, token)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        // For example, a request without the header gives 0, so newRetryCount is 1 and the body is
        // checked. A request carrying 2 gives 3 and passes through unchecked.
        val currentRetryCount = originalRequest.header("X-Retry-Count")?.toIntOrNull() ?: 0

        val newRetryCount = currentRetryCount + 1

        if (isTokenExpired(response, newRetryCount)) {

            if (TokenRefreshCoordinator.handleTokenExpired()) {
                // The first response is closed before the request goes out again, so its body and
                // connection are released.
                response.close()
                return retryRequest(chain, newRetryCount)
            } else {
                return response
            }
        }
        return response
    }
}
