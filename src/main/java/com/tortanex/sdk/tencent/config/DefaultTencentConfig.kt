/*
 * Supplies a fixed ITencentConfig for the ap-guangzhou region. Bucket name, region, base URL and
 * credential path are literals returned by getters, so nothing is stored or computed. No custom
 * credential provider is given, and images share the general bucket URL.
 */
package com.tortanex.sdk.tencent.config

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider

/**
 * 默认的腾讯云存储配置（广州区域）
 * */
class DefaultTencentConfig : ITencentConfig {
    override fun isTencentUrl(host: String?): Boolean {
        return "http://files.storage.example".contains(host ?: "")
    }

    override val accessToken: String
        get() = ""

    override fun getBucketFromFilePath(filePath: String): String {
        return ""
    }

    override val xmlApiSignaturePath: String
        get() = ""

    override val bucket: String
        get() = "meiye"

    override val appId: String
        get() = "YOUR_APP_ID"

    override val region: String
        get() = "ap-guangzhou"

    override val bucketUrl: String
        get() = "https://files.storage.example"

    override val appSecrete: String
        get() = ""

    /**
     * Returns null, so this configuration never supplies a custom credential provider.
     */
    override fun getCustomCredentialProvider(): BasicLifecycleCredentialProvider? {
        return null
    }

    /**
     * Holds only a path, with no scheme or host.
     */
    override val credentialPath: String
        get() = "/v1/homing/component/web/credential/get-cos-temp-key"

    /**
     * Images use the same base URL as all other files.
     */
    override val picBucketUrl: String
        get() = bucketUrl

}
