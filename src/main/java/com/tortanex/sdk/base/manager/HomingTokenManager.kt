package com.tortanex.sdk.base.manager

import com.tortanex.sdk.base.bean.LoginInfoBean

/**
 * The homing server's session of this process: the token that the login response header gave
 * (sent with every request) and the login info of the signed-in employee. Clearing drops both, so
 * the next request signs in again.
 */
object HomingTokenManager {
    @Volatile
    var token: String? = null

    @Volatile
    var loginInfoBean: LoginInfoBean? = null

    fun clearToken() {
        token = null
        loginInfoBean = null
    }
}
