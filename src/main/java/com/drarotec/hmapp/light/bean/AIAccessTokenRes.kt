/*
 * Response wrapper holding a status code, message and token payload.
 */
package com.drarotec.hmapp.light.bean

data class AIAccessTokenRes(var code: Int,
    var msg: String?,
    var data: AITokenBean?)
