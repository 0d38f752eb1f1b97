/*
 * Token fields: access token, type, expiry values and error text.
 */
package com.drarotec.hmapp.light.bean

data class AITokenBean(var accessToken: String?,
    var tokenType: String?,
    var expiresIn: String?,
    var error: String?,
    var expiresTime: String?)
