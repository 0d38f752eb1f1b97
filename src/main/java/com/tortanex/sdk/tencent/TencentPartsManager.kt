/*
 * Uploads a local file to Tencent COS in parts, using a service built once by init. After init,
 * initMultiUpload returns an uploadId. Each uploadPart call returns an ETag, which the caller
 * keeps under its part number. completeMultiUpload then sends that map and reports the object URL,
 * or an error, through an UploadCallback. The methods share cosXmlService and the
 * "credential_cache_key" entry in CacheUtil, which any failure removes. Region, bucket and appId
 * for the bucket name come from TencentManager's config. The credential provider, the appId passed
 * to the service and bucketUrl come from this object's own config.
 */
package com.tortanex.sdk.tencent

import android.content.Context
import com.tortanex.sdk.base.bean.UploadException
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.tencent.callback.UploadCallback
import com.tortanex.sdk.tencent.config.DefaultTencentConfig
import com.tortanex.sdk.tencent.config.ITencentConfig
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.CompleteMultiUploadRequest
import com.tencent.cos.xml.model.`object`.InitMultipartUploadRequest
import com.tencent.cos.xml.model.`object`.UploadPartRequest
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.task.RetryStrategy
import java.io.File

/**
 * 初始化：configService
 * 分片上传：1.INIT 2.UPLOAD PART 3.COMPLETE
 */
object TencentPartsManager {
    /**
     * Set before setup runs, so a second init call does nothing, even when the first call's
     * configService threw.
     */
    private var isInit = false
    /**
     * Stays null until init. The upload methods use safe calls, so before init they return null,
     * or do nothing and never call the callback.
     */
    private var cosXmlService: CosXmlService? = null
    private var serviceConfig: CosXmlServiceConfig? = null
    private val TAG = "MultiPartsUploadManager"
    /**
     * Read only when init runs configService and when completion builds the URL, so it must be
     * replaced before init to change the credential provider.
     */
    internal var mTencentConfig: ITencentConfig = DefaultTencentConfig()

    /**
     * 支持自定义 COSXMLTask凭证类
     */
    private fun configService(context: Context) {
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val appId = mTencentConfig.appId
        val region = TencentManager.mTencentConfig.region
        val sb = StringBuilder()
        sb.append("appId:$appId")
        sb.append(",region:$region")
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .setAppidAndRegion(appId, region)
            .setDebuggable(false)
            .setRetryStrategy(RetryStrategy.DEFAULT)
            .builder()
        // A provider from the config takes precedence; MyCredentialProvider is used only when the
        // config returns null.
        val customCredentialProvider = mTencentConfig.getCustomCredentialProvider()
        val provider: BasicLifecycleCredentialProvider = if (customCredentialProvider != null) {
            LogX.d("use customCredentialProvider")
            customCredentialProvider
        } else {
            LogX.d("use MyCredentialProvider")
            MyCredentialProvider()
        }
        // The non-null assertion holds because serviceConfig was assigned just above.
        cosXmlService = CosXmlService(
            context,
            serviceConfig!!,
            provider
        )
    }

    /**
     * CacheUtil and TencentManager are set up before the service is built, and the service is
     * built from the config as it stands now.
     */
    fun init(context: Context) {
        if (!isInit) {
            isInit = true
            CacheUtil.init(context)
            TencentManager.initAbs()
            configService(context)
        }
    }

    @Throws(UploadException::class)
    fun initMultiUpload(cosPath: String): String? {
        // Bucket names take the form bucket-appId, so bucket "media" with appId "125" gives
        // "media-125".
        val bucketName = "${TencentManager.mTencentConfig.bucket}-${TencentManager.mTencentConfig.appId}"
        val initUploadRequest =
            InitMultipartUploadRequest(bucketName, cosPath)
        try {
            val result = cosXmlService?.initMultipartUpload(initUploadRequest)
            // A null result or missing field yields a null uploadId rather than an exception.
            return result?.initMultipartUpload?.uploadId
        } catch (e: CosXmlClientException) {
            e.printStackTrace()
            // The cached credential entry is removed on every failure path, whatever the error
            // type.
            CacheUtil.remove("credential_cache_key")
            throw UploadException(e.errorCode.toString(), e.message)
        } catch (e: CosXmlServiceException) {
            e.printStackTrace()
            CacheUtil.remove("credential_cache_key")
            // A service error code is already a String; a client error code is converted with
            // toString.
            throw UploadException(e.errorCode, e.message)

        } catch (e: Exception) {
            e.printStackTrace()
            CacheUtil.remove("credential_cache_key")
            // Other exceptions carry no code, so an empty one is passed.
            throw UploadException("", e.message)

        }
    }

    /**
     * cosPath: 对象在存储桶中的位置标识符，即称对象键
     */
    @Throws(UploadException::class)
    fun uploadPart(
        uploadId: String?,
        partNumber: Int,
        file: File,
        offset: Int,
        cosPath: String?
    ): String? {
        // 创建上传对象的请求
        val size = file.length() - offset
        val bucketName = "${TencentManager.mTencentConfig.bucket}-${TencentManager.mTencentConfig.appId}"
        // The part length sent is the rest of the file, read from the given offset.
        val uploadPartRequest = UploadPartRequest(
            bucketName, //存储桶名称，格式为 bucketname-appid
            cosPath,  //对象在存储桶中的位置标识符，即称对象键
            partNumber,  //分块的索引，partNumber 与初始化分块上传时的 uploadId 要对应
            file.absolutePath,  //本地文件的绝对路径
            offset.toLong(),  //分块上传起始位置
            size,  //分块上传数据长度
            uploadId //初始化分块上传时生成的 uploadId
        )
        //设置上传进度回调
        uploadPartRequest.setProgressListener { _, _ ->
        }
        //发起请求
        try {
            // This call returns its result directly, unlike completion, which reports through a
            // listener. Store the returned eTag under partNumber for completeMultiUpload.
            val result = cosXmlService?.uploadPart(uploadPartRequest)
            return result?.eTag
        } catch (e: CosXmlClientException) {
            e.printStackTrace()
            CacheUtil.remove("credential_cache_key")
            throw UploadException(e.errorCode.toString(), e.message)
        } catch (e: CosXmlServiceException) {
            e.printStackTrace()
            CacheUtil.remove("credential_cache_key")
            throw UploadException(e.errorCode.toString(), e.message)

        } catch (e: Exception) {
            e.printStackTrace()
            CacheUtil.remove("credential_cache_key")
            throw UploadException("", e.message)

        }
    }

    /**
     * cosPath: 对象在存储桶中的位置标识符，
     * uploadId: 初始化分块上传时返回的 uploadId，可以在 [initMultiUpload] 方法中获取
     * eTags: 各分块上传返回的 eTag
     */
    fun completeMultiUpload(
        uploadId: String?,
        cosPath: String,
        eTags: Map<Int, String>,
        callback: UploadCallback
    ) {
        val bucketName = "${TencentManager.mTencentConfig.bucket}-${TencentManager.mTencentConfig.appId}"
        // eTags maps each part number to the ETag that uploadPart returned for it, paired with the
        // same uploadId.
        val completeMultiUploadRequest = CompleteMultiUploadRequest(
            bucketName,
            cosPath,
            uploadId,
            eTags
        )
        //异步完成分片上传
        cosXmlService?.completeMultiUploadAsync(
            completeMultiUploadRequest,
            object : CosXmlResultListener {
                // The URL is bucketUrl joined to cosPath with a slash: bucketUrl "B" and cosPath
                // "a/b.mp4" give "B/a/b.mp4".
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    val path = "${mTencentConfig.bucketUrl}/$cosPath"
                    callback.onSuccess(path)
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // On failure the TencentManager timestamp is reset and the cached credential
                    // entry is removed before the caller is told.
                    TencentManager.resetTimestamp()
                    CacheUtil.remove("credential_cache_key")
                    // A client exception takes precedence. Otherwise the service exception is
                    // reported, and if it is also null the callback receives null code and
                    // message.
                    if (exception != null) {
                        exception.printStackTrace()
                        callback.onFail(exception.errorCode.toString(), exception.message)
                    } else {
                        serviceException?.printStackTrace()
                        callback.onFail(serviceException?.errorCode, serviceException?.message)
                    }
                }

            })
    }
}
