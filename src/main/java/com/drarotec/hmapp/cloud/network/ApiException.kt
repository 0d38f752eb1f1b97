/*
 * Each subclass overrides message with the text given when it was built. BusinessException and
 * HttpException also carry a code string, which for HttpException is the status number as text.
 */
package com.drarotec.hmapp.cloud.network

/**
 * 网络请求异常分类
 * 业务异常、网络不可用、连接超时、HTTP错误、未知错误
 */
sealed class ApiException : Exception() {
    class BusinessException(val code: String, override val message: String) : ApiException()
    class NetworkException(override val message: String) : ApiException()
    class TimeoutException(override val message: String) : ApiException()
    class HttpException(val httpCode: String, override val message: String) : ApiException()
    class UnknownException(override val message: String) : ApiException()
}
