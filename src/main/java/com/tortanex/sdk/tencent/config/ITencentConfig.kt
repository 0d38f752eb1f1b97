/*
 * Describes what the storage upload code needs from the host app: identifiers for app, bucket and
 * region, base URLs, credential sources and signing path, and helpers that recognize storage URLs
 * and map a file path to its bucket.
 */
package com.tortanex.sdk.tencent.config

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider

interface ITencentConfig {

    val appId: String


    val bucket: String


    val region: String


    val bucketUrl: String


    val accessToken: String

    //临时密钥请求自定义接口签名参数
    val xmlApiSignaturePath: String


    val appSecrete: String?


    fun isTencentUrl(filePath: String?): Boolean

    //获取临时密钥
    fun getCustomCredentialProvider(): BasicLifecycleCredentialProvider?


    //根据图片链接获取bucket
    fun getBucketFromFilePath(filePath: String): String

    //腾讯云 临时密钥生成路径
    val credentialPath: String

    //图片专用的bucketurl
    val picBucketUrl: String

}
