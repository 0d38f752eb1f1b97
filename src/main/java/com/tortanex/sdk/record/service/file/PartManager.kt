/*
 * Splits recorded audio into numbered part files, uploads each part, completes the multipart
 * upload, and then binds the finished item to its consult record on the server, requesting
 * analysis when the record's state allows it. init must run first because it creates the upload
 * helper and executor that every other path uses. saveRecordData writes bytes into the current
 * part and rolls over to a new part by size, and the upload callback from init then marks the item
 * uploaded and binds it, or records the failure and syncs it to the server. The single flashItem
 * is shared mutable state: every path changes it, RecordRepository persists it, and the listener
 * reports it.
 */
package com.tortanex.sdk.record.service.file

import android.content.Context
import com.tortanex.sdk.base.api.HomingApi
import com.tortanex.sdk.base.bean.FaceAnswerDetailBean
import com.tortanex.sdk.base.bean.FlashRelationBean
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMFlashItemPart
import com.tortanex.sdk.base.bean.RealtimeCreateBean
import com.tortanex.sdk.base.bean.RecordAnalysisStatusBean
import com.tortanex.sdk.base.bean.UpdateResultBean
import com.tortanex.sdk.base.constant.LogConstantEvent
import com.tortanex.sdk.base.manager.RecordLockManager
import com.tortanex.sdk.base.manager.TencentLogManager
import com.tortanex.sdk.base.record.AnalysisStatus
import com.tortanex.sdk.base.record.AnalysisSubStatus
import com.tortanex.sdk.base.record.BindingStatus
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.record.RecordStatus
import com.tortanex.sdk.base.record.UploadStatus
import com.tortanex.sdk.base.repository.RecordRepository
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.constant.Constant
import com.tortanex.sdk.record.core.IdealRecorder
import com.tortanex.sdk.record.util.AudioUtils
import com.tortanex.sdk.tencent.callback.UploadCallback
import com.google.gson.Gson
import com.het.http.exception.ApiException
import unnamed.ApiCallback
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PartManager(
    var context: Context,
    var config: IdealRecorder.RecordConfig,
    var flashItem: HMFlashItem
) {

    /**
     * Counts saveRecordData calls so that progress is computed and persisted only on every tenth
     * call, after which it goes back to 0.
     */
    private var dataCount = 0

    /**
     * Writer for the part being recorded now. It stays null when init finds parts already in
     * flashItem, and then saveRecordData drops bytes through the safe calls.
     */
    private var audioPartFileHelper: AudioPartFileHelper? = null

    private var flashItemUpdateListener: FlashItemUpdateListener? = null

    /**
     * Number of the last part created, counting from 1. It names the part file and sets
     * HMFlashItemPart.partNumber.
     */
    private var partNumber = 0

    private var maxCount = 40

    private lateinit var audioPartFileUploadHelper: AudioPartFileUploadHelper

    /**
     * Created in init with six threads. finish shuts it down after queueing one task, so the
     * flush-and-complete step can run only once.
     */
    private lateinit var mExecutor: ExecutorService

    private val gson = Gson()

    /**
     * Must be called before saveRecordData, finish or reUploadFlashItem, because they use the
     * lateinit helper and executor set here.
     */
    fun init() {
        audioPartFileUploadHelper = AudioPartFileUploadHelper()
        mExecutor = Executors.newScheduledThreadPool(6)
        if (flashItem.partList == null) {
            flashItem.partList = ArrayList()
        }
        // The check is true for a null or empty list, so a part writer starts only for a fresh
        // item, not for one being resumed.
        if (flashItem.partList?.isEmpty() != false) {
            audioPartFileHelper = createAudioPartFileHelper()
        }
        audioPartFileUploadHelper.initPartFile(flashItem)

        audioPartFileUploadHelper.setUploadCallback(object : UploadCallback {
            override fun onSuccess(result: String?) {
                LogX.d("completeMultiUpload onSuccess(): $result")
                onUploadSuccess(result)
            }

            override fun onFail(error: String?, info: String?) {
                LogX.d("completeMultiUpload onFail(): $error:$info")
                flashItem.partListStatus = UploadStatus.FAILED.status
                flashItem.failReason = error
                flashItem.failMsg = info
                audioPartFileUploadHelper.release()
                TencentLogManager.sendLog(LogConstantEvent.EventUploadFailed, flashItem)
                // When the server no longer knows the multipart upload, the item counts as
                // uploaded if every part has an eTag and a cosPath exists. The URL is built from
                // cosPath, and the normal success path runs.
                if (error == "NoSuchUpload" && flashItem.partList?.isNotEmpty() == true) {
                    // 所有分片都已上传且已有存储路径时，直接按上传成功处理
                    if (flashItem.partList?.any { it.eTag.isNullOrEmpty() } != true
                        && !flashItem.cosPath.isNullOrEmpty()
                    ) {
                        val url = "https://storage.cos.example/${flashItem.cosPath}"
                        TencentLogManager.sendLog(LogConstantEvent.EventFlashAlreadyUpload, flashItem)
                        onUploadSuccess(url)
                        return
                    }
                    // Clearing uploadId and every eTag makes a later reUploadFlashItem send all
                    // parts again under a new upload.
                    flashItem.uploadId = ""
                    flashItem.partList?.forEach { it.eTag = "" }
                }
                // Failure handling takes the same per-record lock as success binding, so both
                // never run at once for one faceAnswerRecordId.
                RecordLockManager.withLock(flashItem.faceAnswerRecordId) {
                    onFlashItemUploadFailed(flashItem)
                }
            }

            override fun onUploadProgress(flashItem: HMFlashItem?) {
                // Ignores the callback's argument and always reports the manager's own flashItem.
                flashItemUpdateListener?.onUploadProgress(this@PartManager.flashItem)
            }

            // Stores the URL and refreshes the upload cache first. Then, under the per-record
            // lock, it marks the item uploaded and finished and binds it.
            private fun onUploadSuccess(result: String?) {
                flashItem.url = result
                flashItem.audio?.url = result
                audioPartFileUploadHelper.updateCache(flashItem)
                audioPartFileUploadHelper.release()
                TencentLogManager.sendLog(LogConstantEvent.EventUploadSucceed, flashItem)
                RecordLockManager.withLock(flashItem.faceAnswerRecordId) {
                    flashItem.partListStatus = UploadStatus.UPLOADED.status
                    flashItem.flashStatus = RecordStatus.FINISHED.status
                    flashItem.status = RecordStatus.FINISHED.status
                    bindFlashItem(flashItem)
                }
            }
        })
    }

    /**
     * setFirstPart reads partNumber before the increment, so only the first helper made by this
     * manager is flagged. Example: on the first call partNumber is 0, so the part is first, then
     * it becomes 1 and the path ends in /recorder/<flashId>/1.
     */
    private fun createAudioPartFileHelper(): AudioPartFileHelper {
        val newAudioPartFileHelper = AudioPartFileHelper(object : AudioPartFileListener {
            override fun onSuccess(itemPart: HMFlashItemPart) {
                audioPartFileUploadHelper.uploadItemPartAsync(flashItem, itemPart)
            }

            // A save failure triggers finish, which flushes what was written and completes the
            // upload with the parts so far.
            override fun onFailure(errinfo: String?) {
                LogX.d("AudioPartFileHelper saveFile onFailure():$errinfo")
                finish()
            }
        })

        newAudioPartFileHelper.setFirstPart(partNumber < 1)
        partNumber++

        val filePath = getFilePath(partNumber)
        val config = config
        newAudioPartFileHelper.setRecorderConfig(config)
        newAudioPartFileHelper.setSavePath(filePath)
        val flashItemPart = createFlashPartItem(filePath, partNumber)
        // The part joins flashItem.partList before writing starts, so finishUploadParts and
        // reUploadFlashItem see it even if its upload has not begun.
        flashItem.partList?.add(flashItemPart)
        newAudioPartFileHelper.setItemPart(flashItemPart)
        newAudioPartFileHelper.start()
        return newAudioPartFileHelper
    }

    private fun createFlashPartItem(path: String, partNumber: Int) = HMFlashItemPart().apply {
        filePath = path
        this.partNumber = partNumber
    }

    /**
     * Parts live under the app's private files directory, one folder per flashId and one file per
     * part number. Example: number 3 gives <filesDir>/recorder/<flashId>/3.
     */
    private fun getFilePath(number: Int): String {
        val parentDir = context.applicationContext.filesDir.absolutePath
        val fileDir = parentDir + File.separator + "recorder" + File.separator + flashItem.flashId
        return File(fileDir, number.toString()).absolutePath
    }

    fun setFlashItemUpdateListener(flashItemUpdateListener: FlashItemUpdateListener) {
        this.flashItemUpdateListener = flashItemUpdateListener
    }

    fun saveRecordData(bytes: ByteArray, callbacks: List<RecordCallback>) {
        dataCount++
        if ((audioPartFileHelper?.getFileSize() ?: 0L) > (flashItem.maxPartSize ?: 1048576L)) {
            audioPartFileHelper?.finish()
            audioPartFileHelper = createAudioPartFileHelper()
            audioPartFileHelper?.save(
                bytes,
                0,
                bytes.size
            )
            return
        }

        // Calls 1 to 9 only save bytes. On call 10 the count resets, the percent is recalculated,
        // the item is persisted, and each callback gets onUpdateTime.
        if (dataCount >= 10) {
            dataCount = 0
            flashItem.apply {
                AudioUtils.calculatePercent(this)
                RecordRepository.updateHMFlashItem(this)
            }
            callbacks.forEach {  it.onUpdateTime(flashItem) }
        }

        audioPartFileHelper?.save(
            bytes,
            0,
            bytes.size
        )
    }

    /**
     * After the first call the executor is shut down, so later calls return at once. shutdown
     * still lets the task queued just before it run, which finishes the last part and then
     * completes the multipart upload.
     */
    fun finish() {
        LogX.d("PartManager finish() - 1")
        if (mExecutor.isShutdown) {
            return
        }
        mExecutor.execute {
            audioPartFileHelper?.finish()
            audioPartFileUploadHelper.finishUploadParts(flashItem)
        }
        mExecutor.shutdown()
    }

    /**
     * 结束实时任务
     */
    private fun stopRealTimeTask(flashItem: HMFlashItem?) {
        // Acts only for real-time items. The stop request is fire-and-forget, and an error is only
        // printed.
        if (flashItem?.realTime == 1) {
            HomingApi.getRealtimeTaskStopObservable(
                flashItem.faceAnswerRecordId,
                flashItem.taskId
            ).subscribe(object : ApiCallback<Boolean>() {
                override fun onError(e: ApiException?) {
                    e?.printStackTrace()
                }
            })
        }
    }

    /**
     * 绑定录音片段
     */
    fun bindFlashItem(flashItem: HMFlashItem?) {
        // Uses blocking server calls, so it holds the calling thread until they return. The
        // record's status picks the path. RECORDING binds without analysis. ANALYZING with
        // sub-status UPLOADING or UPLOAD_COMPLETED binds and may request analysis. Every other
        // status throws and ends in onBindFailed.
        LogX.d("rec_log bindFlashItem flashItem start ${flashItem?.flashId}")
        if (flashItem == null) {
            return
        }
        stopRealTimeTask(flashItem)
        try {
            //检测问诊记录状态
            val faceAnswerDetail: FaceAnswerDetailBean? = HomingApi.getFaceAnswerDetail(flashItem.faceAnswerRecordId).toBlocking().first()
            val recordStatus = faceAnswerDetail?.record?.recordStatus
            if (recordStatus == AnalysisStatus.RECORDING.status) {//录音中的时候绑定录音片段，不需要开始分析
                try {
                    updateFlashItemList(flashItem)
                    onBindSuccess(flashItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is ApiException) {
                        onBindFailed(flashItem, e)
                    } else {
                        onBindFailed(
                            flashItem,
                            ApiException(
                                Constant.RecordErrorStatus.ERROR_RECORD_BIND_ERROR.errorCode.toLong(),
                                e.message
                            )
                        )
                    }
                }
            } else if (recordStatus == AnalysisStatus.ANALYZING.status) {
                // A null extattr is parsed as "{}", which gives a bean whose analysisStatus is
                // left at its default and so falls to the failure branch.
                val statusBean =
                    gson.fromJson(
                        faceAnswerDetail?.record?.extattr ?: "{}",
                        RecordAnalysisStatusBean::class.java
                    )
                if (statusBean.analysisStatus == AnalysisSubStatus.UPLOADING.status
                    || statusBean.analysisStatus == AnalysisSubStatus.UPLOAD_COMPLETED.status
                ) {
                    try {
                        updateFlashItemList(flashItem)
                        onBindSuccess(flashItem)
                        val hmRecordItem =
                            RecordRepository.getHMRecordItem(flashItem.faceAnswerRecordId)
                        // Runs after onBindSuccess has deleted this flash item locally. Analysis
                        // is requested only when the local record item is missing or its flash
                        // list is empty.
                        val isAlreadyAnalysis =
                            hmRecordItem?.flashList?.isNotEmpty() ?: false
                        if (isAlreadyAnalysis) {
                            LogX.d("rec_log bindFlashItem analysis already requested ${flashItem.flashId}")
                        } else {
                            try {
                                val updateResultBean: UpdateResultBean? =
                                    HomingApi.getAnalysisObservable(flashItem.faceAnswerRecordId)
                                        .toBlocking().first()
                                onAnalysisSuccess(flashItem)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                onAnalysisFailed(flashItem, e)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (e is ApiException) {
                            onBindFailed(flashItem, e)
                        } else {
                            onBindFailed(
                                flashItem,
                                ApiException(
                                    Constant.RecordErrorStatus.ERROR_RECORD_BIND_ERROR.errorCode.toLong(),
                                    e.message
                                )
                            )
                        }
                    }
                } else {
                    LogX.d("rec_log bindFlashItem ---->1")
                    throw Exception()
                }
            } else {
                LogX.d("rec_log bindFlashItem ---->2")
                throw Exception()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogX.d("rec_log bindFlashItem ---->3")
            if (e is ApiException) {
                onBindFailed(flashItem, e)
            } else {
                onBindFailed(
                    flashItem,
                    ApiException(21106025L, "问诊记录已经开始分析,当前状态不可操作")
                )
            }
        }
        LogX.d("rec_log bindFlashItem flashItem end ${flashItem.flashId}")
    }

    /**
     * Keeps the exception message as failReason and notifies the listener, but does not persist
     * the item.
     */
    fun onAnalysisFailed(flashItem: HMFlashItem?, e: Exception?) {
        flashItem?.failReason = e?.message
        flashItemUpdateListener?.onAnalysisFailed(flashItem)
        TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisFailed, flashItem)
    }

    /**
     * The local record item is deleted only after the listener has been notified.
     */
    fun onAnalysisSuccess(flashItem: HMFlashItem?) {
        flashItemUpdateListener?.onAnalysisSuccess(flashItem)
        RecordRepository.deleteHMRecordItemById(flashItem?.faceAnswerRecordId)
        TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisSucceed, flashItem)
    }

    /**
     * 绑定失败
     */
    fun onBindFailed(flashItem: HMFlashItem?, exception: ApiException?) {
        exception?.printStackTrace()
        // Stores the error code, turned into a string, as failReason. The item is persisted with the failed
        // status before listeners are told.
        flashItem?.failReason = exception?.code.toString()
        flashItem?.failMsg = exception?.message
        flashItem?.partListStatus = BindingStatus.FAILED.status
        RecordRepository.updateHMFlashItem(flashItem)
        flashItemUpdateListener?.onBindFailed(flashItem)
        TencentLogManager.sendLog(LogConstantEvent.EventOnBindFailed, flashItem)
    }

    /**
     * 绑定成功
     */
    fun onBindSuccess(flashItem: HMFlashItem?) {
        // Errors in the inner block are printed and swallowed, and the finally block still calls
        // onBindCompleted, so the listener always hears that binding ended.
        try {
            try {
                flashItem?.partListStatus = UploadStatus.UPLOADED.status
                RecordRepository.deleteHMFlashItemById(
                    flashItem?.faceAnswerRecordId,
                    flashItem?.flashId
                )
                val faceAnswerDetail: FaceAnswerDetailBean? =
                    HomingApi.getFaceAnswerDetail(flashItem?.faceAnswerRecordId).toBlocking().first()
                // The record's recordContent is parsed as a JSON array of HMFlashItem. A null
                // content gives an empty list, so no server match is found.
                val flashItems: MutableList<HMFlashItem> =
                    if (faceAnswerDetail?.detail?.recordContent == null) {
                        ArrayList()
                    } else {
                        gson.fromJson(
                            faceAnswerDetail?.detail?.recordContent,
                            Array<HMFlashItem>::class.java
                        ).toList().toMutableList()
                    }
                val hmRecordItem =
                    RecordRepository.getHMRecordItem(flashItem?.faceAnswerRecordId)
                val localFlashItem =
                    hmRecordItem?.flashList?.find { it?.flashId == flashItem?.flashId }
                val serverFlashItem =
                    flashItems.find { it.flashId == flashItem?.flashId }

                // The second delete runs only when the flash item appears both in the local record
                // item and in the server's content.
                if (localFlashItem != null && serverFlashItem != null) {
                    RecordRepository.deleteHMFlashItemById(
                        flashItem?.faceAnswerRecordId ,
                        flashItem?.flashId
                    )
                }
                TencentLogManager.sendLog(LogConstantEvent.EventOnBindSucceed, flashItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            flashItemUpdateListener?.onBindCompleted(flashItem)
        }
    }

    /**
     * 更新病例片段列表
     */
    private fun updateFlashItemList(flashItem: HMFlashItem) {
        // Without a relation id, the item is matched by flashId against each server relation's
        // parsed recordContent. On a match it takes that relation id and pushes an update. With no
        // match, it is created and takes the returned id.
        if (flashItem.recordRelationId.isNullOrEmpty()) {
            HomingApi.getFlashListObservable(flashItem.faceAnswerRecordId).toBlocking().first()
            val listBean: List<FlashRelationBean>? =
                HomingApi.getFlashListObservable(flashItem.faceAnswerRecordId)
                    .toBlocking().first()
            if (listBean != null) {
                for (relationBean in listBean) {
                    val serverItem =
                        gson.fromJson(relationBean.recordContent, HMFlashItem::class.java)
                    if (flashItem.flashId == serverItem.flashId) {
                        flashItem.recordRelationId = relationBean.recordRelationId
                        LogX.d("---> rec_log server item serverItem.recordRelationId updateFlashItemList =" + serverItem.recordRelationId)
                        HomingApi.getUpdateFlashItemObservable(listOf(flashItem)).toBlocking().first()
                        return
                    }
                }
            }
            //说明服务器没有当前的病例片段，创建一个
            val realtimeCreateBean: RealtimeCreateBean? =
                HomingApi.getCreateFlashItemObservable("", flashItem).toBlocking().first()
            flashItem.recordRelationId = realtimeCreateBean?.recordRelationId
        } else { //连同当前片段一起提交本地上传失败且已关联的其它病例片段
            // With a relation id, other failed items of the same record that also have relation
            // ids are sent in one update with this item. Example: local A (has url), B (no url)
            // and current C give an update of A, B and C, and A is then marked uploaded and bound.
            val hmRecordItem =
                RecordRepository.getHMRecordItem(flashItem.faceAnswerRecordId)
            val flashItems: List<HMFlashItem?> =
                hmRecordItem?.flashList?.filter { it ->
                    it != null && it.partListStatus == UploadStatus.FAILED.status && !it.recordRelationId.isNullOrEmpty()
                            && it.flashId != flashItem.flashId
                } // 过滤上传失败/已经有大小片的数据
                    ?.toList() ?: ArrayList()
            val successFlashItems = flashItems.filter { !it?.url.isNullOrEmpty() }
            val failedFlashItems = flashItems.filter { it?.url.isNullOrEmpty() }
            successFlashItems.forEach { flashItem ->
                flashItem?.partListStatus =
                    UploadStatus.UPLOADED.status
            }
            val set = HashSet<HMFlashItem?>()
            set.addAll(successFlashItems)
            set.addAll(failedFlashItems)
            set.add(flashItem)
            HomingApi.getUpdateFlashItemObservable(set.toList()).toBlocking().first()
            successFlashItems.forEach {
                onBindSuccess(it)
            }
        }
    }

    /**
     * 片段上传失败
     */
    fun onFlashItemUploadFailed(flashItem: HMFlashItem?) {
        // Syncs a failed upload to the server. If the server has the item and it is not uploaded,
        // the relation id is stored and the item updated. If it is already uploaded, nothing is
        // sent. If it is missing, it is created. Network errors are swallowed, and the finally
        // block always refreshes the cache and notifies onUploadFailed.
        if (flashItem == null) {
            return
        }
        try {
            try {
                val gson = Gson()
                val listBean: List<FlashRelationBean>? =
                    HomingApi.getFlashListObservable(flashItem.faceAnswerRecordId)
                        .toBlocking().first()
                if (listBean != null) { // 服务端有病例片段列表
                    for (relationBean in listBean) {
                        val serverItem =
                            gson.fromJson(relationBean.recordContent, HMFlashItem::class.java)
                        if (flashItem.flashId == serverItem.flashId) {
                            if (serverItem.partListStatus != UploadStatus.UPLOADED.status) {
                                flashItem.recordRelationId = relationBean.recordRelationId
                                LogX.d("---> rec_log server item serverItem.recordRelationId =" + serverItem.recordRelationId)
                                HomingApi.getUpdateFlashItemObservable(listOf(flashItem))
                                    .toBlocking().first()
                            } else {
                                LogX.d("---> rec_log is already uploaded flashItem.flashId:" + flashItem.flashId)
                            }
                            return
                        } else {
                            LogX.d("---> rec_log onFlashItemUploadFailed server item serverItem.flashId = " + serverItem.flashId)
                        }
                    }
                }
                //说明服务器没有当前的病例片段，创建一个
                val realtimeCreateBean: RealtimeCreateBean? =
                    HomingApi.getCreateFlashItemObservable("", flashItem).toBlocking().first()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            audioPartFileUploadHelper.updateCache(flashItem)
            flashItemUpdateListener?.onUploadFailed(flashItem)
        }
    }

    fun reUploadFlashItem() {
        // Marks the item as uploading, persists it and reports progress before any upload work, so
        // the UI shows the retry at once.
        flashItem.partListStatus = UploadStatus.UPLOADING.status
        AudioUtils.calculatePercent(flashItem)
        RecordRepository.updateHMFlashItem(flashItem)
        //开始上传进度
        flashItemUpdateListener?.onUploadProgress(flashItem)
        //当前已经上传过大小片的需要直接进行绑定
        if (!flashItem.url.isNullOrEmpty()) {
            RecordRepository.updateHMFlashItem(flashItem)
            RecordLockManager.withLock(flashItem.faceAnswerRecordId) {
                flashItem.partListStatus = UploadStatus.UPLOADED.status
                flashItem.flashStatus = RecordStatus.FINISHED.status
                flashItem.status = RecordStatus.FINISHED.status
                bindFlashItem(flashItem)
            }
            return
        }
        // Only parts whose eTag is null or empty are uploaded again. Parts with a non-empty eTag
        // are left out.
        val filterList = flashItem.partList?.filter { it.eTag.isNullOrEmpty() }?.toMutableList()
            ?: ArrayList()
        // Both branches end with finishUploadParts. They differ only in whether parts without an
        // eTag are queued for upload first.
        if (filterList.isEmpty()) {
            audioPartFileUploadHelper.finishUploadParts(flashItem)
        } else {
            for (itemPart in filterList) {
                audioPartFileUploadHelper.uploadItemPartAsync(flashItem, itemPart)
            }
            audioPartFileUploadHelper.finishUploadParts(flashItem)
        }
    }

}
