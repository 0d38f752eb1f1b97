/*
 * Copies a non-empty token response header into HomingTokenManager; a missing or empty header
 * keeps the current token.
 */
package com.tortanex.sdk.base.http.interceptor

import com.tortanex.sdk.base.manager.HomingTokenManager

import okhttp3.Interceptor
import okhttp3.Response

class LoginInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val token = response.headers["token"]

        if (!token.isNullOrEmpty()) {
            HomingTokenManager.token = token
        }
        return response
    }
}
