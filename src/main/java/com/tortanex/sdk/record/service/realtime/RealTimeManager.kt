/*
 * Streams recorded audio into a NativeNui transcriber and passes its recognition results on to the
 * record callbacks and to RealTimeApiManager. The caller runs initialize, pushes audio through
 * offerData and starts the dialog. The engine then pulls 640-byte chunks from a shared queue
 * through onNuiNeedAudioData. Sentence-end and partial results are parsed from JSON, sent to every
 * callback and then handed to RealTimeApiManager. An ASR or mic error schedules a restart two
 * seconds later while audio is still queued. finishDialog tears everything down on the executor.
 */
package com.tortanex.sdk.record.service.realtime

import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RealTimeMessageUpdateBean
import com.tortanex.sdk.base.bean.SpeechTranscriberMessage
import com.tortanex.sdk.base.record.RealTimeStatusCallback
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.core.IdealRecorder
import com.tortanex.sdk.record.service.realtime.util.Utils
import com.google.gson.Gson
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Holds one engine instance, one audio queue and one executor for a single flash item; after
 * finishDialog none of them can be reused.
 */
class RealTimeManager(var flashItem: HMFlashItem, var config: IdealRecorder.RecordConfig, var callbacks: List<RecordCallback>) {

    init {
        // Runs at construction, before initialize can be called.
        RealTimeApiManager.initConfig()
    }

    private var gson = Gson()

    private val nuiInstance = NativeNui()
    private lateinit var iRealTimeStatusCallback: RealTimeStatusCallback
    /**
     * Set only by finishDialog, and it gates generateFinishedResult on EVENT_TRANSCRIBER_COMPLETE.
     */
    private var inDialogFinished = false
    /**
     * True only after a successful initialize; it gates both offerData and the error-restart path,
     * and finishDialog clears it.
     */
    private var mInit = false
    /**
     * Set through setCustomerTemplate and passed to every sentence-end result.
     */
    private var sopTemplateType: String? = ""
    /**
     * Holds up to 100000 chunks, which is 64,000,000 bytes at 640 bytes each.
     */
    private val audioBuffer: BlockingQueue<ByteArray> = ArrayBlockingQueue<ByteArray>(100000)
    /**
     * Runs the finishing teardown and the delayed dialog restarts.
     */
    private val executorService: ScheduledExecutorService = Executors.newScheduledThreadPool(6)


    fun finishDialog() {
        try {
            // Work is queued, so finishDialog returns before teardown happens. The final
            // sentence-end call, with a null message, goes first.
            executorService.execute {
                RealTimeApiManager.generateSentenceEndResultAsync(
                    flashItem,
                    null,
                    callbacks,
                    sopTemplateType
                )
                // Set before stopDialog so that a transcriber-complete event arriving after the
                // stop produces the finished result.
                inDialogFinished = true
                // Clearing this stops offerData from queuing and keeps error events from
                // scheduling a new restart.
                mInit = false
                // A pending restart is cancelled before the engine is released, so it cannot start
                // a dialog on a released instance.
                restartDialogFuture?.cancel(false)
                stopDialog()
                nuiInstance.release()
                audioBuffer.clear()
                // Shutting down from inside its own task lets this task finish, but later execute
                // or schedule calls are rejected.
                executorService.shutdown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val nuiCallback = object : INativeNuiCallback {
        override fun onNuiEventCallback(
            event: Constants.NuiEvent?,
            resultCode: Int,
            arg2: Int,
            kwsResult: KwsResult?,
            asrResult: AsrResult?
        ) {
            LogX.d("onNuiEventCallback event= $event  resultCode= $resultCode  response=  ${asrResult?.allResponse} ")
            when (event) {
                Constants.NuiEvent.EVENT_SENTENCE_END -> {
                    // Gson returns null for a null string, so message may be null when allResponse
                    // is missing.
                    val message = gson.fromJson(
                        asrResult?.allResponse,
                        SpeechTranscriberMessage::class.java
                    )
                    val messageUpdateBean = RealTimeMessageUpdateBean(
                        flashItem.outer_context,
                        flashItem.faceAnswerRecordId,
                        flashItem.flashId, message
                    )
                    // Callbacks see the raw message before RealTimeApiManager processes it.
                    callbacks.forEach {
                        it.onRealTimeMessageUpdate(messageUpdateBean)
                    }
                    RealTimeApiManager.generateSentenceEndResultAsync(
                        flashItem,
                        message,
                        callbacks,
                        sopTemplateType
                    )
                }
                Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                    val message = gson.fromJson(
                        asrResult?.allResponse,
                        SpeechTranscriberMessage::class.java
                    )
                    val messageUpdateBean = RealTimeMessageUpdateBean(
                        flashItem.outer_context,
                        flashItem.faceAnswerRecordId,
                        flashItem.flashId, message
                    )
                    callbacks.forEach {
                        it.onRealTimeMessageUpdate(messageUpdateBean)
                    }
                    RealTimeApiManager.generatePartialResult(flashItem, message, callbacks)
                }
                Constants.NuiEvent.EVENT_ASR_ERROR -> {
                    LogX.d("onNuiEventCallback EVENT_ASR_ERROR $resultCode")
                    LogX.d(
                        "onNuiEventCallback EVENT_ASR_ERROR ${
                            Utils.getMsgWithErrorCode(
                                resultCode,
                                "start"
                            )
                        }"
                    )
                    // Cancels any pending restart so that at most one restart is waiting; the
                    // empty branch covers the case where none is pending or it has already run.
                    if (restartDialogFuture == null || restartDialogFuture?.isDone == true) {

                    } else {
                        restartDialogFuture?.cancel(false)
                    }
                    // Example: an error at time t with queued audio runs startDialog at t+2s on an
                    // executor thread. With an empty queue, no restart is scheduled.
                    if (mInit && audioBuffer.isNotEmpty()) {
                        restartDialogFuture = executorService.schedule({
                            startDialog()
                        }, 2, TimeUnit.SECONDS)
                    }
                }
                // Handled the same way as EVENT_ASR_ERROR.
                Constants.NuiEvent.EVENT_MIC_ERROR -> {
                    LogX.d(
                        "onNuiEventCallback EVENT_MIC_ERROR ${
                            Utils.getMsgWithErrorCode(
                                resultCode,
                                "start"
                            )
                        }"
                    )
                    if (restartDialogFuture == null || restartDialogFuture?.isDone == true) {

                    } else {
                        restartDialogFuture?.cancel(false)
                    }
                    if (mInit && audioBuffer.isNotEmpty()) {
                        restartDialogFuture = executorService.schedule({
                            startDialog()
                        }, 2, TimeUnit.SECONDS)
                    }
                }
                Constants.NuiEvent.EVENT_DIALOG_EX -> {
                    LogX.d("dialog extra message = ${asrResult?.asrResult}")
                }
                Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE -> {
                    LogX.d("onNuiEventCallback inDialogFinished : $inDialogFinished")
                    // Ignored unless finishDialog has already run.
                    if (inDialogFinished) {
                        val message = gson.fromJson(
                            asrResult?.allResponse,
                            SpeechTranscriberMessage::class.java
                        )
                        RealTimeApiManager.generateFinishedResult(
                            flashItem,
                            message,
                            callbacks
                        )
                    }
                }
                else -> {}
            }
        }

        override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
            LogX.i("onNuiAudioStateChanged = $state")
        }

        override fun onNuiAudioRMSChanged(vol: Float) {
        }

        override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {
            LogX.i("onNuiVprEventCallback = $event")
        }

        // The engine pulls audio here; -1 tells it no data is ready. Each call reads len bytes
        // from one queued chunk, so len must not exceed the 640-byte chunk size.
        override fun onNuiNeedAudioData(buffer: ByteArray, len: Int): Int {
            if (audioBuffer.isEmpty()) {
                return -1
            }
            System.arraycopy(audioBuffer.take(), 0, buffer, 0, len)
            return len
        }
    }

    fun initialize(): Boolean {
        LogX.i("initialize()")
        LogX.d("current sdk version: ${nuiInstance.GetVersion()}")

        // Built from the item's flash file path and stream URL.
        val initParam: String = Utils.genInitParams(flashItem.flashFilePath, flashItem.streamUrl)
        val ret: Int = nuiInstance.initialize(
            nuiCallback, initParam, Constants.LogLevel.LOG_LEVEL_NONE, false
        )
        LogX.i("result = $ret")
        // A return value of 0 is the only one treated as success.
        val sret: Boolean = ret == 0
        if (sret) {
            mInit = true
        }
        return sret
    }

    fun offerData(bytes: ByteArray) {
        if (mInit) {
            try {
                // Queue the audio in 640-byte chunks; a trailing partial chunk is dropped
                val count = bytes.size / 640
                // Example: 1500 bytes gives count 2, which queues bytes 0–640 and 640–1280 and
                // drops the last 220. Fewer than 640 bytes gives count 0, so the loop does not
                // run.
                for (index in 1..count) {
                    val ba = bytes.copyOfRange(640 * (index - 1), 640 * index)
                    // offer returns false on a full queue, and the chunk is silently lost.
                    audioBuffer.offer(ba)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts a dialog without checking mInit.
     */
    fun onNetworkAvailable() {
        startDialog()
    }

    fun setCustomerTemplate(sopTemplateType: String?) {
        this.sopTemplateType = sopTemplateType
    }

    fun setRealTimeStatusCallback(callback: RealTimeStatusCallback) {
        iRealTimeStatusCallback = callback
    }

    fun startDialog() {
        // Config params are reapplied on every start, including the scheduled restarts from the
        // error handlers.
        val params = Utils.genConfigParams()
        nuiInstance.setParams(params)
        val vad = Constants.VadMode.TYPE_P2T
        // The result code is only logged; a failed start is not retried here.
        val startDialog = nuiInstance.startDialog(vad, "{}")
        LogX.d("startDialog() : $startDialog")
    }

    fun stopDialog() {
        nuiInstance.stopDialog()
    }

    /**
     * Declared after nuiCallback but read only when a callback runs, so it is initialized before
     * any access.
     */
    private var restartDialogFuture: ScheduledFuture<*>? = null
}
