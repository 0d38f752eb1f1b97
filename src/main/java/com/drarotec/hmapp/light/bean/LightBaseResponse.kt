/*
 * Generic response wrapper. isSuccess holds only when code is present and equals zero.
 */
package com.drarotec.hmapp.light.bean

data class LightBaseResponse<T>(
    val code: Int?,
    val msg: String?,
    val data: T? = null
){
    fun isSuccess():Boolean{
        return code != null && code == 0
    }
}
