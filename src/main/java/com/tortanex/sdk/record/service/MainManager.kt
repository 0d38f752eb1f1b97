/*
 * Runs one live recording and reconciles locally stored recordings with the server. For a live
 * recording, the current PartManager and an optional RealTimeManager both receive each audio
 * buffer through saveRecordData, and the listener events of both are forwarded to every
 * RecordCallback in callbacks. The expected order is initializeRealtime (only when realtime is
 * wanted), then startRecording, then saveRecordData calls, then finishRecording. Background jobs
 * on a shared six-thread pool read the local RecordRepository, compare it with the server's
 * face-answer detail, and then re-upload, delete or submit records for analysis. partManagerList
 * holds each active upload, keyed by flashId, so that a second upload for the same flash is not
 * started.
 */
package com.tortanex.sdk.record.service

import android.content.Context
import com.tortanex.sdk.base.api.HomingApi
import com.tortanex.sdk.base.bean.DeleteFlashItemBean
import com.tortanex.sdk.base.bean.FaceAnswerDetailBean
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RecordAnalysisResultBean
import com.tortanex.sdk.base.bean.RecordAnalysisStatusBean
import com.tortanex.sdk.base.bean.UpdateResultBean
import com.tortanex.sdk.base.callback.JsProxyCallback
import com.tortanex.sdk.base.constant.LogConstantEvent
import com.tortanex.sdk.base.manager.BaseSDKManager
import com.tortanex.sdk.base.manager.RecordLockManager
import com.tortanex.sdk.base.manager.TencentLogManager
import com.tortanex.sdk.base.record.AnalysisResultStatus
import com.tortanex.sdk.base.record.AnalysisStatus
import com.tortanex.sdk.base.record.AnalysisSubStatus
import com.tortanex.sdk.base.record.RealTimeStatusCallback
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.record.UploadStatus
import com.tortanex.sdk.base.repository.RecordRepository
import com.tortanex.sdk.base.util.CrashUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.constant.Constant
import com.tortanex.sdk.record.core.IdealRecorder
import com.tortanex.sdk.record.service.file.FlashItemUpdateListener
import com.tortanex.sdk.record.service.file.PartManager
import com.tortanex.sdk.record.service.realtime.RealTimeManager
import com.google.gson.Gson
import com.het.http.exception.ApiException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import unnamed.ApiSubscriber

/**
 * callbacks is handed unchanged to RealTimeManager and is read by every listener in this class, so
 * each registered RecordCallback receives all flash, analysis and error events.
 */
class MainManager(var callbacks: MutableList<RecordCallback>) {

    /**
     * The PartManager of the recording in progress. startRecording sets it, finishRecording clears
     * it, and saveRecordData writes buffers to it while it is set.
     */
    private var currentPartManager: PartManager? = null

    /**
     * Set only by initializeRealtime. While it is null, every realtime call in this class does
     * nothing.
     */
    private var realTimeManager: RealTimeManager? = null

    /**
     * Registry of active PartManagers, looked up by flashId. Single calls such as add lock inside
     * the wrapper, but find and iterator walk the list, so those run inside
     * synchronized(partManagerList).
     */
    internal val partManagerList: MutableList<PartManager> = Collections.synchronizedList(mutableListOf())

    /**
     * Shared parser for the server's recordContent and extattr JSON. deleteHistoryRecordItem and
     * checkCurrentFlashItem create their own Gson instances instead.
     */
    internal val gson: Gson = Gson()

    /**
     * Six threads run the background jobs. Each blocking toBlocking().first() call holds its
     * thread until the server responds.
     */
    private val executorService: ScheduledExecutorService =
        Executors.newScheduledThreadPool(6)

    /**
     * Returns at once; the scan runs on the pool. Each local flash of the current employee whose
     * part-list upload is unfinished is checked against the server: if the server already has it,
     * the local copy is dropped; otherwise a re-upload is queued.
     */
    fun autoReUploadFlashItems(context: Context) {
        executorService.submit(Runnable {
            LogX.d("cwh_log autoReUploadFlashItems start ------")
            val startTime = System.currentTimeMillis()
            // Records are matched on outerEmployeeId. When both the config and a record lack an
            // id, null == null makes the record match.
            val all = RecordRepository.getAll().filter {
                it.outer_context?.employee?.outerEmployeeId == BaseSDKManager.config?.employee?.outerEmployeeId
            }
            for (hmRecordItem in all) {
                hmRecordItem.flashList?.forEach { hmFlashItem ->
                    LogX.d("cwh_log autoReUploadFlashItems start flashItem status flashId:${hmFlashItem?.flashId} flashStatus: ${hmFlashItem?.flashStatus}  partListStatus: ${hmFlashItem?.partListStatus} bindStatus:${hmFlashItem?.bindingStatus}------")
                    // An UPLOADING status is checked as well as FAILED and a null or empty status,
                    // so a flash left mid-upload is handled again. Any other partListStatus value
                    // is skipped.
                    if (hmFlashItem?.partListStatus == UploadStatus.UPLOADING.status || hmFlashItem?.partListStatus.isNullOrEmpty() ||
                        hmFlashItem?.partListStatus == UploadStatus.FAILED.status
                    ) {
                        // This is a blocking call on a pool thread. An exception here skips
                        // only this flash; the pass goes on with the rest.
                        val faceAnswerDetailBean = try {
                            HomingApi.getFaceAnswerDetail(hmFlashItem?.faceAnswerRecordId)
                                .toBlocking().first()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@forEach
                        }
                        // recordContent is a JSON array of HMFlashItem. When it is null the list
                        // is empty, so the flash falls through to re-upload.
                        val flashItems = if (faceAnswerDetailBean?.detail?.recordContent == null) {
                            mutableListOf()
                        } else {
                            gson.fromJson(
                                faceAnswerDetailBean.detail?.recordContent,
                                Array<HMFlashItem>::class.java
                            ).toList()
                        }
                        // Matching is by flashId only. Example: local flash "a" against remote [a,
                        // b] is deleted locally; against remote [b] it is re-uploaded.
                        val remoteFlashItem = flashItems.firstOrNull {
                            it.flashId == hmFlashItem?.flashId
                        }
                        if (remoteFlashItem != null) {
                            // The server already holds this flash, so only the local copy is
                            // removed and nothing is uploaded.
                            RecordRepository.deleteHMFlashItemById(hmFlashItem?.faceAnswerRecordId, hmFlashItem?.flashId)
                        } else {
                            // reUploadFlashItem only submits another task to the same pool, so the
                            // log event below is sent before that upload begins.
                            reUploadFlashItem(
                                context,
                                hmFlashItem?.faceAnswerRecordId,
                                hmFlashItem?.flashId
                            )
                            TencentLogManager.sendLog(
                                LogConstantEvent.EventAutoReUpload,
                                hmFlashItem?.flashId
                            )
                        }
                    }
                }
            }
            // Reports the scan time in milliseconds. Re-upload tasks queued during the scan may
            // still be running.
            LogX.d("cwh_log autoReUploadFlashItems end ------ " + (System.currentTimeMillis() - startTime))
        })
    }

    /**
     * Asks the server for flashItem.recordId and, in the subscriber, stops the recorder when the
     * server no longer reports that record as RECORDING. A null flashItem does nothing.
     */
    fun checkCurrentFlashItem(flashItem: HMFlashItem?) {
        LogX.d("checkCurrentFlashItem : ${flashItem?.recordId}")
        flashItem?.apply {
            HomingApi.getFaceAnswerDetail(recordId).subscribe(object : ApiSubscriber<FaceAnswerDetailBean>() {
                override fun onError(e: ApiException?) {
                    e?.printStackTrace()
                }

                override fun onNext(t: FaceAnswerDetailBean?) {
                    // The recordId must match, so a response for a different record, or a null
                    // response while flashItem.recordId is set, never stops recording. The stop
                    // also happens only if IdealRecorder is currently started.
                    if (t?.record?.recordStatus != AnalysisStatus.RECORDING.status && flashItem.recordId == t?.record?.recordId) {
                        if (IdealRecorder.getInstance().isStart) {
                            val json = Gson().toJson(flashItem)
                            LogX.d("checkCurrentFlashItem : $json")
                            // The item is reported as a caught exception with its JSON before
                            // stop(), so the report carries the item as it was when the check
                            // fired.
                            CrashUtil.postCatchedException(Throwable("Auto Stop Recording: $json"))
                            IdealRecorder.getInstance().stop()
                            TencentLogManager.sendLog(LogConstantEvent.EventCheckStopCurrentItem, flashItem)
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs on the pool. For each local record of the current employee, fetches the server detail
     * and decides in the subscriber whether to sync flashes, submit analysis, or drop the local
     * record.
     */
    fun clearSubmittedFaceAnswer() {
        executorService.submit(Runnable {
            val startTime = System.currentTimeMillis()
            val all = RecordRepository.getAll().filter {
                it.outer_context?.employee?.outerEmployeeId == BaseSDKManager.config?.employee?.outerEmployeeId
            }
            for (hmRecordItem in all) {
                // Requests are issued one per record inside the loop, and the subscriber handles
                // each result independently of the others.
                HomingApi.getFaceAnswerDetail(hmRecordItem.faceAnswerRecordId).subscribe(object :
                    ApiSubscriber<FaceAnswerDetailBean>() {
                    override fun onError(e: ApiException?) {
                        e?.printStackTrace()
                    }

                    override fun onNext(faceAnswerDetailBean: FaceAnswerDetailBean?) {
                        // A missing extattr is parsed as "{}", which gives a bean whose
                        // analysisStatus matches none of the sub-status checks below. Such a
                        // record is kept unless the whole detail is null.
                        val analysisStatusBean =
                            gson.fromJson(faceAnswerDetailBean?.record?.extattr ?: "{}", RecordAnalysisStatusBean::class.java)
                        val analysisStatus = analysisStatusBean.analysisStatus

                        // The server says ANALYZING but its sub-status is still in the upload
                        // phase. Flashes the server already has are cleared locally, and analysis
                        // is submitted once none remain.
                        if (faceAnswerDetailBean?.record?.recordStatus == AnalysisStatus.ANALYZING.status &&
                            (analysisStatus == AnalysisSubStatus.UPLOADING.status || analysisStatus == AnalysisSubStatus.UPLOAD_COMPLETED.status)
                        ) {
                            // The record is read again when the response arrives; the outer
                            // hmRecordItem is used only for its id.
                            val hmRecordItem1 = RecordRepository.getHMRecordItem(hmRecordItem.faceAnswerRecordId)
                            val flashItems = if (faceAnswerDetailBean.detail?.recordContent == null) {
                                mutableListOf()
                            } else {
                                gson.fromJson(
                                    faceAnswerDetailBean.detail?.recordContent,
                                    Array<HMFlashItem>::class.java
                                ).toList()
                            }

                            // Each flash is removed from both the in-memory list and the
                            // repository, so the emptiness check below sees only the flashes the
                            // server lacks. Example: local [a, b] against remote [a] leaves [b],
                            // and analysis is not submitted.
                            val iterator = hmRecordItem1?.flashList?.iterator()
                            while (iterator?.hasNext() == true) {
                                val flashItem =iterator.next()
                                val hmFlashItem = flashItems.find {
                                    it.flashId == flashItem?.flashId
                                }
                                if (hmFlashItem != null) {
                                    iterator.remove()
                                    // Deletes by the remote item's faceAnswerRecordId and flashId,
                                    // which match the local flash by flashId.
                                    RecordRepository.deleteHMFlashItemById(hmFlashItem.faceAnswerRecordId, hmFlashItem.flashId)
                                }
                            }

                            // A null or empty list means every flash is on the server, or no local
                            // record exists any more.
                            if (hmRecordItem1?.flashList == null || hmRecordItem1.flashList?.isEmpty() == true) {
                                HomingApi.getAnalysisObservable(hmRecordItem.faceAnswerRecordId)
                                    .subscribe(object : ApiSubscriber<UpdateResultBean>() {
                                        override fun onError(e: ApiException?) {
                                            LogX.d("init submit analysis error")
                                            e?.printStackTrace()
                                            TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisFailed, e)
                                        }

                                        override fun onNext(updateResultBean: UpdateResultBean?) {
                                            super.onNext(updateResultBean)
                                            // The local record is deleted only after the analysis
                                            // submission succeeds. On error it stays for a later
                                            // pass.
                                            RecordRepository.deleteHMRecordItemById(hmRecordItem.faceAnswerRecordId)
                                            TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisSucceed, hmRecordItem)
                                        }
                                    })
                            }
                        } else if (analysisStatus == AnalysisSubStatus.ARS.status ||
                            analysisStatus == AnalysisSubStatus.ARS_COMPLETED.status ||
                            analysisStatus == AnalysisSubStatus.ARS_FAILED.status ||
                            analysisStatus == AnalysisSubStatus.ANALYZING.status ||
                            analysisStatus == AnalysisSubStatus.ANALYSIS_COMPLETED.status ||
                            analysisStatus == AnalysisSubStatus.ANALYSIS_FAILED.status ||
                            faceAnswerDetailBean == null
                        ) {
                            RecordRepository.deleteHMRecordItemById(hmRecordItem.faceAnswerRecordId)
                        }
                    }
                })
            }
            // Measures only the loop on this thread; whether the subscriber work falls inside this
            // time depends on where getFaceAnswerDetail emits.
            LogX.d("cwh_log clearSubmittedFaceAnswer end ------ cost " + (System.currentTimeMillis() - startTime))
        })
    }

    /**
     * 删除一个历史记录
     */
    fun deleteHistoryRecordItem(faceAnswerId: String?, flashId: String?, callback: JsProxyCallback? = null) {
        // Runs on the pool under the lock for faceAnswerId, so it runs one at a time with
        // preAnalysisRecord for the same record. A purely local flash is deleted locally;
        // otherwise the flash is removed on the server through its relation id. The callback gets
        // code 0 on success, the ApiException code, or -1 with the error message.
        executorService.submit(Runnable {
            RecordLockManager.withLock(faceAnswerId) {
                // 删除record表中该条录音
                val hmFlashItemById = RecordRepository.getHMFlashItemById(faceAnswerId, flashId)
                TencentLogManager.sendLog(LogConstantEvent.EventDeleteFlashItem, hmFlashItemById)

                if (hmFlashItemById != null) {
                    RecordRepository.deleteHMFlashItemById(faceAnswerId, flashId)
                    // A flash with no recordRelationId was never bound on the server, so deleting
                    // the local copy is enough.
                    if (hmFlashItemById.recordRelationId.isNullOrEmpty()) {
                        callback?.callback(0L, DeleteFlashItemBean(faceAnswerId, flashId), "delete success")
                        return@withLock
                    }
                }

                try {
                    // At this point either there was no local flash (null counts as empty) or the
                    // local flash had a relation id. Only the first case searches the server list.
                    if (hmFlashItemById?.recordRelationId.isNullOrEmpty()) {
                        val gson = Gson()
                        val flashRelations = HomingApi.getFlashListObservable(faceAnswerId).toBlocking()
                            .first()

                        flashRelations?.apply {
                            forEach {
                                // Each relation's recordContent is a single HMFlashItem in JSON.
                                // The match uses flashId, and removal uses that relation's
                                // recordRelationId and analysisTaskId.
                                val flashItem = gson.fromJson(it.recordContent, HMFlashItem::class.java)
                                if (flashItem.flashId == flashId) {
                                    HomingApi.getRemoveFlashItemObservable(it.recordRelationId, it.analysisTaskId).toBlocking()
                                        .first()
                                    callback?.callback(0L, DeleteFlashItemBean(faceAnswerId, flashId), "delete success")
                                    return@withLock
                                }
                            }
                        }
                        // When no server relation matches the flashId, the callback still receives
                        // code 0.
                        callback?.callback(0L, DeleteFlashItemBean(faceAnswerId, flashId), "delete success")
                    } else {
                        // Removes the flash using the relation id and taskId stored in the local
                        // flash.
                        HomingApi.getRemoveFlashItemObservable(
                            hmFlashItemById?.recordRelationId,
                            hmFlashItemById?.taskId
                        ).toBlocking().first()
                        callback?.callback(0L, DeleteFlashItemBean(faceAnswerId, flashId), "delete success")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An ApiException passes its server code to the callback; any other exception
                    // gives -1 with its message.
                    if (e is ApiException) {
                        callback?.callback(
                            e.code.toLong(),
                            DeleteFlashItemBean(faceAnswerId, flashId),
                            "delete success"
                        )
                    } else {
                        callback?.callback(-1L, DeleteFlashItemBean(faceAnswerId, flashId), e.message)
                    }
                }
            }
        })
    }

    /**
     * After this call saveRecordData and the realtime calls do nothing. The finished PartManager
     * stays in partManagerList until its listener reports upload failure or the end of binding.
     */
    fun finishRecording() {
        LogX.d("------> finishRecording()")
        currentPartManager?.finish()
        realTimeManager?.finishDialog()

        currentPartManager = null
        realTimeManager = null
    }

    /**
     * Replaces any earlier RealTimeManager with one bound to flashItem. Both the init error and
     * the start error are reported to every callback as the realtime-create error; the errorCode
     * they receive is not passed on.
     */
    fun initializeRealtime(
        config: IdealRecorder.RecordConfig,
        flashItem: HMFlashItem,
        sopTemplateType: String?
    ): Boolean {
        realTimeManager =
            RealTimeManager(flashItem, config, callbacks)

        realTimeManager?.setCustomerTemplate(sopTemplateType)
        realTimeManager?.setRealTimeStatusCallback(object : RealTimeStatusCallback {
            override fun onRealTimeInitError(errorCode: Int) {
                for (callback in callbacks) {
                    callback.onError(
                        Constant.RecordErrorStatus.ERROR_RECORD_REAL_TIME_CREATE_ERROR.errorCode,
                        Constant.RecordErrorStatus.ERROR_RECORD_REAL_TIME_CREATE_ERROR.message
                    )
                }
            }

            override fun onRealTimeStartError(errorCode: Int) {
                for (callback in callbacks) {
                    callback.onError(
                        Constant.RecordErrorStatus.ERROR_RECORD_REAL_TIME_CREATE_ERROR.errorCode,
                        Constant.RecordErrorStatus.ERROR_RECORD_REAL_TIME_CREATE_ERROR.message
                    )
                }
            }
        })

        // Returns the result of initialize(); false means realtime could not start, and
        // startRecording should then not expect a dialog.
        return realTimeManager?.initialize() ?: false
    }

    /**
     * Passed to the realtime session only; does nothing without one.
     */
    fun onNetworkAvailable() {
        realTimeManager?.onNetworkAvailable()
    }

    /**
     * Stops the realtime dialog only. The PartManager keeps saving the data it receives.
     */
    fun pauseRealTimeRecording() {
        realTimeManager?.stopDialog()
    }

    /**
     * Runs on the pool under the faceAnswerId lock. Analysis is submitted only when no PartManager
     * is active for the record, no local flashes remain, and the server reports ANALYZING in an
     * upload sub-status. The local record is deleted on success.
     */
    fun preAnalysisRecord(faceAnswerId: String?) {
        LogX.d("preAnalysisRecord faceAnswerId : $faceAnswerId")
        executorService.submit(Runnable {
            RecordLockManager.withLock(faceAnswerId) {
                // find walks the list, so it holds the list monitor.
                val partManager = synchronized(partManagerList) {
                    partManagerList.find { manager -> manager.flashItem.faceAnswerRecordId == faceAnswerId }
                }
                LogX.d("preAnalysisRecord : $partManager")
                TencentLogManager.sendLog(LogConstantEvent.EventSubmitPreAnalysis, faceAnswerId)
                if (partManager == null) {
                    val hmRecordItem = RecordRepository.getHMRecordItem(faceAnswerId)
                    // A missing local record counts as empty, so the server is still queried and
                    // analysis may be submitted for it.
                    if (hmRecordItem?.flashList == null || hmRecordItem.flashList?.isEmpty() == true) {
                        val faceAnswerDetailBean =
                            HomingApi.getFaceAnswerDetail(faceAnswerId).toBlocking()
                                .first()

                        val analysisStatusBean =
                            gson.fromJson(faceAnswerDetailBean?.record?.extattr ?: "{}", RecordAnalysisStatusBean::class.java)
                        val analysisStatus = analysisStatusBean.analysisStatus

                        if (faceAnswerDetailBean?.record?.recordStatus == AnalysisStatus.ANALYZING.status &&
                            (analysisStatus == AnalysisSubStatus.UPLOADING.status || analysisStatus == AnalysisSubStatus.UPLOAD_COMPLETED.status)
                        ) {
                            HomingApi.getAnalysisObservable(faceAnswerId)
                                .subscribe(object : ApiSubscriber<UpdateResultBean>() {
                                    override fun onError(e: ApiException?) {
                                        LogX.d("init submit analysis error")
                                        e?.printStackTrace()
                                        TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisFailed, e)
                                    }

                                    override fun onNext(updateResultBean: UpdateResultBean?) {
                                        super.onNext(updateResultBean)
                                        RecordRepository.deleteHMRecordItemById(faceAnswerId)
                                        TencentLogManager.sendLog(LogConstantEvent.EventOnAnalysisSucceed, faceAnswerId)
                                    }
                                })
                        }
                    }
                }
            }
        })
    }

    @Synchronized
    fun reUploadFlashItem(context: Context, faceAnswerId: String?, flashId: String?) {
        executorService.submit(Runnable {
            // The check and the add below both happen under the flashId lock, so a second call for
            // a flash that is already uploading finds its manager and only logs.
            RecordLockManager.withLock(flashId) {
                val partManager = synchronized(partManagerList) {
                    partManagerList.find { m ->
                        m.flashItem.flashId == flashId
                    }
                }

                if (partManager == null) {
                    val hmFlashItem = RecordRepository.getHMFlashItemById(faceAnswerId, flashId)
                    hmFlashItem?.apply {
                        // The config is built from the stored flash's audio fields. When a field
                        // is null it falls back to the fixed values shown.
                        val recordConfig = IdealRecorder.RecordConfig(
                            1,
                            sampleRate ?: 16000,
                            channelConfig ?: 16,
                            audioFormat ?: 3
                        )
                        val manager = PartManager(context, recordConfig, hmFlashItem)
                        // Every event is forwarded to the callbacks. Upload failure, bind failure
                        // and bind completion also remove this manager, so the flash can be
                        // re-uploaded later. Analysis events are sent as RecordAnalysisResultBean
                        // with COMPLETED or FAILED status.
                        manager.setFlashItemUpdateListener(object : FlashItemUpdateListener {
                            override fun onUploadProgress(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }
                            }

                            override fun onUploadSuccess(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }
                            }

                            override fun onUploadFailed(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }

                                removePartManager(flashItem)
                            }

                            override fun onBindFailed(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }

                                removePartManager(flashItem)
                            }

                            override fun onBindCompleted(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }

                                removePartManager(flashItem)
                            }

                            override fun onBindStart(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onFlashStatusUpdate(flashItem)
                                }
                            }

                            override fun onAnalysisSuccess(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onAnalysisStatusUpdate(
                                        RecordAnalysisResultBean(
                                            flashItem?.outer_context,
                                            flashItem?.faceAnswerRecordId,
                                            AnalysisResultStatus.COMPLETED.status,
                                            ""
                                        )
                                    )
                                }
                            }

                            override fun onAnalysisFailed(flashItem: HMFlashItem?) {
                                for (callback in callbacks) {
                                    callback.onAnalysisStatusUpdate(
                                        RecordAnalysisResultBean(
                                            flashItem?.outer_context,
                                            flashItem?.faceAnswerRecordId,
                                            AnalysisResultStatus.FAILED.status,
                                            flashItem?.failReason
                                        )
                                    )
                                }
                            }
                        })
                        // The manager is registered before init, so a later call for the same
                        // flashId sees the upload as active.
                        partManagerList.add(manager)
                        manager.init()
                        manager.reUploadFlashItem()
                    }

                    // This runs even when no local flash was found. Callbacks then receive the
                    // server's copy of the flash, if any, through onFlashStatusUpdate.
                    val faceAnswerDetailBean =
                        HomingApi.getFaceAnswerDetail(faceAnswerId).toBlocking().first()
                    val flashItems = if (faceAnswerDetailBean?.detail?.recordContent == null) {
                        mutableListOf()
                    } else {
                        gson.fromJson(
                            faceAnswerDetailBean.detail?.recordContent,
                            Array<HMFlashItem>::class.java
                        ).toList()
                    }

                    flashItems.find {
                        it.flashId == flashId
                    }?.apply {
                        for (callback in callbacks) {
                            callback.onFlashStatusUpdate(this)
                        }
                    }
                } else {
                    LogX.d("-----> cwh_log already uploading faceAnswerId: $faceAnswerId flashId:$flashId")
                }
            }
        })
    }

    /**
     * Removes the first manager whose flashItem.flashId equals the given flashId; a null item
     * matches a manager with a null flashId. The return inside synchronized releases the monitor.
     */
    fun removePartManager(flashItem: HMFlashItem?) {
        synchronized(partManagerList) {
            val iterator = partManagerList.iterator()
            while (iterator.hasNext()) {
                val partManager = iterator.next()
                if (partManager.flashItem.flashId == flashItem?.flashId) {
                    iterator.remove()
                    return
                }
            }
        }
    }

    fun resumeRealTimeRecording() {
        realTimeManager?.startDialog()
    }

    /**
     * The same array goes first to the realtime session and then to the PartManager. The size
     * argument is not forwarded.
     */
    fun saveRecordData(data: ByteArray, size: Int) {
        realTimeManager?.offerData(data)
        currentPartManager?.saveRecordData(data, callbacks)
    }

    /**
     * 更新录音记录的customer_template
     */
    fun setCustomerTemplate(
        faceAnswerId: String?,
        sopTemplateType: String?
    ) {
        // 更新到缓存
        val hmRecordItem = RecordRepository.getHMRecordItem(faceAnswerId)
        // Updates the cached record's template. When no record exists, null is passed to
        // updateHMRecordItem.
        hmRecordItem?.sopTemplateType = sopTemplateType
        RecordRepository.updateHMRecordItem(hmRecordItem)

        // 正在录音
        val faceAnswerRecordId = realTimeManager?.flashItem?.faceAnswerRecordId
        // The live session is updated only when it belongs to this record.
        if (faceAnswerRecordId == faceAnswerId) {
            realTimeManager?.setCustomerTemplate(sopTemplateType)
        }
    }

    /**
     * The realtime dialog starts only if flashItem.realTime is 1 and initializeRealtime has
     * already created a manager. The listener here forwards analysis events as
     * onFlashStatusUpdate, while the re-upload path sends onAnalysisStatusUpdate.
     */
    fun startRecording(
        context: Context,
        config: IdealRecorder.RecordConfig,
        flashItem: HMFlashItem
    ) {
        LogX.d("-------->  startRecording()")

        // 判断是否实时录音，如果是开始启动realtime录音
        if (flashItem.realTime == 1) {
            realTimeManager?.startDialog()
        }

        // The application context is used so the PartManager does not hold the caller's context.
        currentPartManager = PartManager(context.applicationContext, config, flashItem)
        currentPartManager?.setFlashItemUpdateListener(object : FlashItemUpdateListener {
            override fun onUploadProgress(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }
            }

            override fun onUploadSuccess(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }
            }

            override fun onUploadFailed(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }

                removePartManager(flashItem)
            }

            override fun onBindFailed(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }

                removePartManager(flashItem)
            }

            override fun onBindCompleted(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }

                removePartManager(flashItem)
            }

            override fun onBindStart(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }
            }

            override fun onAnalysisSuccess(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }
            }

            override fun onAnalysisFailed(flashItem: HMFlashItem?) {
                for (callback in callbacks) {
                    callback.onFlashStatusUpdate(flashItem)
                }
            }
        })
        // init runs before registration here, the opposite of the re-upload path.
        currentPartManager?.init()
        // Registration makes reUploadFlashItem for the same flashId see an active upload and only
        // log.
        currentPartManager?.let { partManagerList.add(it) }
    }
}
