/*
 * Holds the single COS setup for the SDK. init prepares the cache, logging, a clock offset and the
 * COS, CI and transfer services, and it must run before uploadFile. An upload goes through
 * TransferManager and is tracked in a map keyed by file path, so it can later be paused, resumed
 * or cancelled; progress and the final URL reach Rx callers on the main thread. PNG uploads pass
 * through CI sensitive-content review first when examineImage is on. serverTime applies a
 * network-derived offset to the device clock and feeds MyCredentialProvider.
 */
package com.tortanex.sdk.tencent

import android.content.Context
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.tencent.bean.ExamineException
import com.tortanex.sdk.tencent.config.DefaultTencentConfig
import com.tortanex.sdk.tencent.config.ITencentConfig
import com.tencent.cos.xml.CIService
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.task.RetryStrategy
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

object TencentManager {
    private const val TAG = "TencentManager"
    /**
     * Read in examineImage only for result codes other than 0 and 1.
     */
    var isFilterStrict = false //敏感词过滤等级是否严格  true:图片若疑似 都禁止   false: 图片若疑似 继续上传

    private var cosXmlService: CosXmlService? = null
    private var ciService: CIService? = null
    /**
     * A second upload of the same path replaces the earlier entry; entries are dropped only by the
     * cancel and remove methods.
     */
    private var cosXmlUploadTaskMap = HashMap<String, COSXMLUploadTask>()//上传任务列表
    private var transferManager: TransferManager? = null
    private var serviceConfig: CosXmlServiceConfig? = null
    /**
     * Checked in upload's onSuccess and set through setExamineImage.
     */
    internal var examineImage = true    //是否开启图片审核
    var mTencentConfig: ITencentConfig = DefaultTencentConfig()

    private fun configService(context: Context) {
        val appid = mTencentConfig.appId
        val region = mTencentConfig.region

        val testLog = StringBuilder()
        testLog.append("appId:").append(appid).append(",region:").append(region)

        // Region and appId are read from the current mTencentConfig, and configService runs only
        // from init, so setTencentConfig must be called before init for its values to take effect.
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .setAppidAndRegion(appid, region)
            .setDebuggable(false)
            .setRetryStrategy(RetryStrategy.DEFAULT)
            .builder()

        var credentialProvider: BasicLifecycleCredentialProvider = MyCredentialProvider()

        // A non-null custom provider replaces MyCredentialProvider, and whichever provider is
        // chosen is shared by the COS and CI services.
        val customCredentialProvider = mTencentConfig.getCustomCredentialProvider()
        if (customCredentialProvider != null) {
            LogX.d("use customCredentialProvider")
            credentialProvider = customCredentialProvider
        } else {
            LogX.d("use MyCredentialProvider")
        }

        cosXmlService = CosXmlService(context, serviceConfig, credentialProvider)

        //敏感信息过滤
        ciService = CIService(context, serviceConfig, credentialProvider)

        val transferConfig =
            TransferConfig.Builder()
                .build()
        // Uploads go only through this TransferManager, so it stays null until init has run.
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    /**
     * 敏感图片审核
     */
    internal fun examineImage(url: String, cosPath: String, imageSubscriber: Subscriber<String>?) {
        // CI requests address the bucket as bucket-appId, whereas upload passes the bare bucket
        // name.
        val bucket = mTencentConfig.bucket + "-" + mTencentConfig.appId
        val request = SensitiveContentRecognitionRequest(bucket, cosPath)

        // Without init there is no CI service, and the subscriber gets no callback.
        ciService ?: return
        ciService!!.sensitiveContentRecognitionAsync(request, object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val sensitiveContentRecognitionResult =
                    result as SensitiveContentRecognitionResult

                imageSubscriber?.let { subscriber ->
                    val sensitiveObservable: Observable<String> =
                        Observable.create {
                            // Result 0 passes. Result 1 fails with code 1. Any other value fails
                            // with code 2 only when isFilterStrict is true; otherwise the URL is
                            // still emitted.
                            val code: Int = sensitiveContentRecognitionResult.recognitionResult.result
                            when (code) {
                                0 -> {
                                    it.onNext(url)
                                    it.onCompleted()
                                }
                                1 -> {
                                    it.onError(ExamineException(1, "审核失败,内容含有敏感信息"))
                                }
                                else -> {
                                    //敏感信息的可信度区间结果，可能疑似，含有敏感信息
                                    if (isFilterStrict) {
                                        it.onError(ExamineException(2, "审核失败,内容疑似含有敏感信息"))
                                    } else {
                                        // 宽松过滤
                                        it.onNext(url)
                                        it.onCompleted()
                                    }
                                }
                            }
                        }
                    sensitiveObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
                }
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // A review request failure reaches the subscriber as ExamineException code 3,
                // separate from the content codes 1 and 2.
                imageSubscriber!!.onError(ExamineException(3, "审核异常"))

                exception?.printStackTrace() ?: kotlin.run {
                    serviceException!!.printStackTrace()
                }
            }
        })
    }

    /**
     * Reads the Date header of a lightweight request as epoch milliseconds; on any exception the
     * device clock is returned, which makes the offset 0.
     */
    fun getNetTime(): Long {
        val url = "https://www.baidu.com"
        var uc: URLConnection? = null
        return try {
            uc = URL(url).openConnection()
            uc.readTimeout = 5000//设置超时
            uc.setRequestProperty("Connection", "close")//避免连接复用
            uc.connect()//发出请求
            uc.date//读取网络时间
        } catch (e: Exception) {
            e.printStackTrace()
            System.currentTimeMillis()
        } finally {
            if (uc is HttpURLConnection) {
                uc.disconnect()//关闭连接
            }
        }
    }

    private var abs: Long = 0

    /**
     * Runs on a new thread, so abs is 0 until the request finishes and serverTime falls back to
     * device time in the meantime.
     */
    fun initAbs() {
        val thread = Thread {
            abs = 0
            abs = getNetTime() - System.currentTimeMillis()
        }
        thread.start()
    }

    /**
     * 重置时间戳
     */
    fun resetTimestamp() {
        initAbs()
    }

    /**
     * Seconds, not milliseconds: device time 10,500 ms with abs 2,000 gives 12.
     */
    val serverTime: Long
        get() {
            try {
                //计算得到服务器GMT时间
                val serverGMTTime = System.currentTimeMillis() + abs
                LogX.d("getServerTime : $serverGMTTime")
                return serverGMTTime / 1000//单位秒
            } catch (e: Exception) {
                return System.currentTimeMillis() / 1000
            }
        }

    private fun upload(
        file: File, onProgress: Action1<Int>?,
        imageSubscriber: Subscriber<String>?, publicBucket: Boolean, disableCI: Boolean,
        fileType: String?, cosPath: String
    ) {
        // progress is shared with progressObservable, which reads it each time it is subscribed.
        var progress = 0
        val srcPath = file.path
        LogX.d("srcPath= $srcPath")

        //progressObservable
        val progressObservable = Observable.create<Int> {
            it.onNext(progress)
            it.onCompleted()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The upload uses the bare bucket name and the caller's cosPath as the object key; a null
        // task means init has not run, and then no listener is attached and nothing is reported.
        val cosXmlUploadTask: COSXMLUploadTask? =
            transferManager?.upload(mTencentConfig.bucket, cosPath, srcPath, null)

        //保存本地上传任务
        if (cosXmlUploadTask != null) {
            cosXmlUploadTaskMap.put(file.path, cosXmlUploadTask)
        }

        //进度显示
        cosXmlUploadTask?.setCosXmlProgressListener { complete, target ->
            progress = (complete * 1.0f / target * 100).toInt()
            LogX.d("progress=  $progress")

            // progress is a whole percent, for example 512 of 2048 bytes gives 25; each callback
            // resubscribes progressObservable, so onProgress sees that value.
            if (onProgress != null) {
                progressObservable.subscribe(onProgress)
            }
        }

        //上传结果
        cosXmlUploadTask?.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                LogX.d("Success: " + result.printResult())

                //图片审核
                if (fileType == "png" && TencentManager.examineImage) {
                    // Only a fileType of exactly "png" is reviewed; the bucketUrl/cosPath URL
                    // built here is what the subscriber receives if the review passes.
                    val bucketUrl = getBucketUrl(publicBucket, disableCI)
                    val imageUrl = "${bucketUrl}/${cosPath}"
                    examineImage(imageUrl, cosPath, imageSubscriber)
                } else {    //直接返回上传成功地址
                    // Other types emit bucketUrl/cosPath straight away on the main thread.
                    imageSubscriber?.let { subscriber ->
                        Observable.create<String> {
                            val bucketUrl = getBucketUrl(publicBucket, disableCI)
                            val imageUrl = "${bucketUrl}/${cosPath}"
                            it.onNext(imageUrl)
                            it.onCompleted()
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subscriber)
                    }
                }
            }

            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // The client exception text is preferred, and the service message is the fallback.
                val exceptionMessage = exception?.toString() ?: serviceException?.message

                LogX.d("Failed: $exceptionMessage")

                // Each failure re-measures the clock offset before the error is passed on, so
                // later credential requests use a fresh serverTime.
                imageSubscriber?.let { subscriber ->
                    Observable.create<String> { resetTimestamp(); it.onError(exception ?: serviceException) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
                }
            }
        })

        //状态的变化
        cosXmlUploadTask?.setTransferStateListener { state -> LogX.d("Task state:" + state.name) }
    }

    fun cancelAllUpload() {
        // Cancels every tracked task, then forgets all of them.
        for ((_, uploadTask) in cosXmlUploadTaskMap) {
            uploadTask.cancel()
        }
        cosXmlUploadTaskMap.clear()
    }

    fun cancelUpload(filePath: String) {
        val uploadTask = cosXmlUploadTaskMap[filePath]
        uploadTask?.cancel()
        cosXmlUploadTaskMap.remove(filePath)
    }

    /**
     * Only drops the map entries and does not cancel the tasks, so they can no longer be paused,
     * resumed or cancelled through this object.
     */
    fun removeAllUploadTask() {
        cosXmlUploadTaskMap.clear()
    }

    fun removeUploadTask(filePath: String) {
        cosXmlUploadTaskMap.remove(filePath)
    }

    /**
     * Unknown paths are ignored in pause and resume, and the entry stays in the map.
     */
    fun pauseUpload(filePath: String) {
        val uploadTask = cosXmlUploadTaskMap[filePath]
        uploadTask?.pauseSafely()
    }

    fun resumeUpload(filePath: String) {
        val uploadTask = cosXmlUploadTaskMap[filePath]
        uploadTask?.resume()
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setExamineImage(examineImage: Boolean): TencentManager {
        TencentManager.examineImage = examineImage
        return this
    }

    fun setTencentConfig(iTencentConfig: ITencentConfig?) {
        if (iTencentConfig != null)
            mTencentConfig = iTencentConfig
    }

    /**
     * disableCI picks bucketUrl; otherwise picBucketUrl is used.
     */
    fun getBucketUrl(publicBucket: Boolean, disableCI: Boolean): String {
        return if (disableCI) {
            mTencentConfig.bucketUrl
        } else {
            mTencentConfig.picBucketUrl
        }
    }

    /**
     * CacheUtil is set up first because MyCredentialProvider reads and writes it, and the offset
     * measurement starts before the services are built.
     */
    fun init(context: Context) {
        CacheUtil.init(context)
        LogX.init(true)
        initAbs()
        configService(context)
    }

    fun uploadFile(
        context: Context,
        file: File?,
        onProgress: Action1<Int>?,
        imageSubscriber: Subscriber<String>?,
        publicBucket: Boolean,
        disableCI: Boolean,
        fileType: String?,
        customName: String
    ) {
        // Requests without a file or subscriber are dropped without a callback, and customName
        // becomes the object key.
        if (file != null && imageSubscriber != null) {
            upload(file, onProgress, imageSubscriber, publicBucket, disableCI, fileType, customName)
        }
    }
}
