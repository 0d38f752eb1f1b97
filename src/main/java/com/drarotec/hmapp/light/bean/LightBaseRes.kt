/*
 * Response envelope with a nullable code and message and an untyped data payload.
 */
package com.drarotec.hmapp.light.bean

data class LightBaseRes(
    val code: Int?,
    val msg: String?,
    val data: Any?
)
