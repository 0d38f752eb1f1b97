package unnamed

/** Other names under which the cloud screens and services read the server's answer, ApiResult. */
typealias ApiResponse<T> = ApiResult<T>

typealias CloudResponse<T> = ApiResult<T>
