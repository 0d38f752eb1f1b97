/*
 * Runs a suspending request on the IO dispatcher and turns its outcome into a Result, so callers
 * get failures as values instead of thrown exceptions. A response that passes isSuccess yields its
 * data, a rejected one becomes a business ApiException, and any thrown exception other than
 * cancellation goes through parseException. parseException maps it to an ApiException subtype with
 * a readable message and logs that message.
 */
package com.drarotec.hmapp.light.network

import com.drarotec.hmapp.cloud.network.ApiException
import com.drarotec.hmapp.light.bean.LightBaseResponse
import unnamed.LogUtil
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 光明网络请求执行与错误处理
 */
object LightNetworkRequest {

    /**
     * 执行网络请求并处理响应
     *
     * @param block 具体的网络请求操作
     * @return 结果，成功时包含数据，失败时包含错误信息
     */
    suspend fun <T> execute(
        block: suspend () -> LightBaseResponse<T>
    ): Result<T?> = withContext(Dispatchers.IO) {
        // The try expression is the value of withContext, so the success branch, the rejected
        // branch and the catch each produce the returned Result.
        return@withContext try {
            val response = block()

            if (response.isSuccess()) {
                // The data can be null even on success, which is why the result type is
                // Result<T?>.
                Result.success(response.data)
            } else {
                // The numeric code is kept as a string, and a null msg falls back to a fixed text.
                val exception = ApiException.BusinessException(
                    code = response.code.toString(),
                    message = response.msg ?: "业务处理失败"
                )
                LogUtil.log(response.msg ?: "业务异常")
                Result.failure(exception)
            }
        } catch (e: Exception) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into a failure Result.
            if (e is CancellationException) throw e
            Result.failure(parseException(e))
        }
    }

    /**
     * 解析异常信息
     */
    private fun parseException(exception: Exception): ApiException {
        // Branch order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses, so they must be checked before the IOException branch or they would get its
        // generic message.
        return when (exception) {
            is HttpException -> {
                // A 401 gives "401 请求要求身份验证", while an unlisted code such as 418 gives "HTTP 418:
                // " followed by the response message.
                val errorMessage = when (exception.code()) {
                    400 -> "${exception.code()} 请求语法错误"
                    401 -> "${exception.code()} 请求要求身份验证"
                    403 -> "${exception.code()} 服务器拒绝请求"
                    404 -> "${exception.code()} 请求的资源不存在"
                    405 -> "${exception.code()} 请求方法被禁止"
                    500 -> "${exception.code()} 服务器内部错误"
                    502 -> "${exception.code()} 网关错误"
                    503 -> "${exception.code()} 服务不可用"
                    504 -> "${exception.code()} 网关超时"
                    505 -> "${exception.code()} 不支持HTTP协议请求"
                    else -> "HTTP ${exception.code()}: ${exception.message()}"
                }
                LogUtil.log(errorMessage)
                ApiException.HttpException(
                    httpCode = exception.code().toString(),
                    message = errorMessage
                )
            }

            is SocketTimeoutException -> {
                LogUtil.log("网络连接超时，请稍后重试")
                ApiException.TimeoutException("网络连接超时，请稍后重试")
            }

            is UnknownHostException -> {
                LogUtil.log("网络不可用，请检查网络连接")
                ApiException.NetworkException("网络不可用，请检查网络连接")
            }

            is IOException -> {
                LogUtil.log("网络请求异常")
                ApiException.NetworkException("网络请求异常")
            }

            is ApiException -> {
                // An ApiException thrown by block passes through unchanged and is not logged
                // again.
                exception
            }

            else -> {
                val errorMessage = exception.message ?: "未知错误"
                LogUtil.log(errorMessage)
                ApiException.UnknownException(errorMessage)
            }
        }
    }

}
