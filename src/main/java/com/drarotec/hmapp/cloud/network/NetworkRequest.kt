/*
 * Runs a suspending Retrofit call on the IO dispatcher and turns its outcome into a Kotlin Result.
 * A returned ApiResponse is split on isSuccess, and a failure becomes a BusinessException after
 * LoginHandler or LogUtil.show reacts to it. A thrown Exception is mapped to an ApiException
 * subclass, and showError only decides whether LogUtil.show is called.
 */
package com.drarotec.hmapp.cloud.network

import com.google.gson.Gson
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.ApiResponse
import unnamed.AppDispatchers
import unnamed.LoginHandler
import unnamed.LogUtil

/**
 * Retrofit 请求的统一执行与异常处理
 * 1. 自动处理登录失效
 * 2. 统一错误提示
 * 3. 异常分类和处理
 * 4. 切换线程执行请求
 */
object NetworkRequest {

    suspend fun <T> execute(
        showError: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): Result<T> = withContext(AppDispatchers.io()) {
        try {
            val response = block()
            if (response.isSuccess) {
                // The cast is unchecked because of type erasure, so data is passed on just as the
                // response held it.
                Result.success(response.data as T)
            } else {

                // A null code becomes an empty string here, while the when below sees null and
                // takes the else branch.
                val exception = ApiException.BusinessException(response.code ?: "", response.message ?: "业务处理失败")
                // Matching ignores case, so "noLogin" becomes NOLOGIN. These three codes go to
                // LoginHandler and skip LogUtil.show even when showError is true.
                when (response.code?.uppercase(Locale.ROOT)) {
                    "NOLOGIN", "LOGINEXPIRE", "APPVERSIONFORCEUPGRADEREQUIRED" -> {
                        LoginHandler.handle(
                            response.message ?: "业务异常",
                            response.code
                        )
                    }
                    else -> {
                        if (showError) {
                            LogUtil.show(response.message ?: "业务异常")
                        }
                    }
                }
                Result.failure(exception)
            }
        } catch (e: Exception) {
            // Branches are tested from top to bottom, so an ApiException thrown by block is
            // returned unchanged. Anything thrown by LoginHandler or LogUtil.show inside the try
            // is mapped here as well.
            val apiException = when (e) {
                is HttpException -> {
                    val code = e.code()
                    var message: String? = ""
                    try {
                        // Only the 500 text uses this message. If the body can't be read or
                        // parsed, message stays empty, so the 500 fallback text appears only when
                        // a parsed body has no message.
                        val errorBody: String? = e.response()?.errorBody()?.string()
                        message = Gson().fromJson(errorBody, ApiResponse::class.java).message
                    } catch (ignored: Exception) {
                        // 错误体无法读取或解析时不附带服务器消息
                    }
                    val errorMsg = when (code) {
                        400 -> "400 请求语法错误"
                        401 -> "401 请求要求身份验证"
                        403 -> "403 服务器拒绝请求"
                        404 -> "404 请求的资源不存在"
                        405 -> "405 请求方法被禁止"
                        500 -> "500 ${message ?: "服务器内部错误"}"
                        502 -> "502 网关错误"
                        503 -> "503 服务不可用"
                        504 -> "504 网关超时"
                        505 -> "505 不支持HTTP协议请求"
                        else -> "HTTP ${e.code()}: ${e.message()}"
                    }
                    if (showError) {
                        LogUtil.show(errorMsg)
                    }
                    ApiException.HttpException(e.code().toString(), errorMsg)
                }

                is SocketTimeoutException -> {
                    // SocketTimeoutException is an IOException, so this branch must come before
                    // the IOException branch to report a timeout.
                    if (showError) {
                        LogUtil.show("网络连接超时，请稍后重试")
                    }
                    ApiException.TimeoutException("网络连接超时，请稍后重试")
                }

                is UnknownHostException, is IOException -> {
                    if (showError) {
                        LogUtil.show("网络不可用，请检查网络连接")
                    }
                    ApiException.NetworkException("网络不可用，请检查网络连接")
                }
                is CancellationException->{
                    // Cancellation ends in a failed Result instead of being rethrown, and
                    // LogUtil.show is not called for it.
                    ApiException.UnknownException(e.message ?: "取消请求")
                }

                is ApiException -> e

                else -> {
                    val message = e.message ?: "未知错误"
                    if (showError) {
                        LogUtil.show(message)
                    }
                    ApiException.UnknownException(message)
                }
            }

            Result.failure(apiException)
        }
    }
}
