/*
 * Response wrapper holding status code, message and seat configuration payload.
 */
package com.drarotec.hmapp.light.bean

data class AIConfigRes(var code: Int,
    var msg: String?,
    var data: AISeatBean?)
