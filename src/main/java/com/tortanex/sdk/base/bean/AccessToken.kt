/*
 * Holds a token, its type and expiry, all nullable with defaults.
 */
package com.tortanex.sdk.base.bean

data class AccessToken(
    var access_token: String? = "",
    var token_type: String?="",
    var expires_in: Long? = 0
)
