/*
 * Holds the cache key under which temporary storage credentials are stored.
 */
package com.tortanex.sdk.tencent.constant

object CacheKey {

    /**
     * 临时密钥缓存
     */
    const val CACHE_KEY_CREDENTIAL = "credential_cache_key"
}
