/*
 * Defines the string keys for cached login info, token and global dictionary data.
 */
package com.tortanex.sdk.base.constant

object CacheKey {

    const val HOMING_LOGIN_INFO_KEY: String = "homing_login_info_key"

    const val HOMING_TOKEN_CACHE_KEY: String = "homing_token_cache_key"

    const val HOMING_GLOBAL_DICTIONARY_CACHE_KEY: String = "homing_global_dictionary_cache_key"
}
