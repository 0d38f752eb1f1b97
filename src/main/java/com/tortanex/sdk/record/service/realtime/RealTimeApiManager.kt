/*
 * Posts speech-transcriber messages as JSON records to a realtime content-generation endpoint
 * through HomingApi, and passes each response to every callback as a RealTimeAnalysisResult.
 * Partial transcripts are throttled by elapsed time and by text growth within one sentence index.
 * Sentence-end messages build up in the item's messageList until both a count and a time gap are
 * reached. generateFinishedResult flushes the whole list with taskEnd set. The singleton holds
 * commit timestamps, the last partial index and length, and the thresholds that initConfig loads,
 * so all items share that state.
 */
package com.tortanex.sdk.record.service.realtime

import com.tortanex.sdk.base.api.HomingApi
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RealTimeAnalysisResult
import com.tortanex.sdk.base.bean.RealtimeGenerateContent
import com.tortanex.sdk.base.bean.SpeechTranscriberMessage
import com.tortanex.sdk.base.bean.SubmitConversationItem
import com.tortanex.sdk.base.bean.SubmitConversationRecord
import com.tortanex.sdk.base.manager.DictionaryManager
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.util.LogX
import com.google.gson.Gson
import com.het.http.exception.ApiException
import unnamed.ApiObserver

object RealTimeApiManager {

    // 实时分析间隔
    var messageDelayTime = 500

    // 短句结束间隔
    var mSentenceEndMessageDelayTime = 2000

    // 中间结果达到多少字符
    var messageLength = 20

    // 短句结束达到多少条消息
    var messageListLength = 5

    // 中间结果比上次增多多少字符
    var messageIncreaseTextLength = 5

    /**
     * Epoch millis of the last sentence-end commit. Starting at 0 lets the first time-gap check
     * pass.
     */
    var mLastSentenceEndCommitTime: Long = 0
    /**
     * Epoch millis of the last partial commit, shared across all indices and items.
     */
    var mLastPartialResultCommitTime: Long = 0

    val gson = Gson()

    /**
     * Payload index of the sentence that partial tracking follows; -1 means none.
     */
    var lastPartialIndex: Int = -1
    /**
     * Text length at the last partial commit for lastPartialIndex. It sets the next commit
     * threshold.
     */
    var lastPartialLength: Int = 0

    /**
     * Copies the payload fields one to one. A null message or payload gives an item whose fields
     * are all null.
     */
    private fun createSubmitConversationItem(
        message: SpeechTranscriberMessage?
    ): SubmitConversationItem {
        return SubmitConversationItem().apply {
            speakerId = message?.payload?.speaker_id
            text = message?.payload?.result
            time = message?.payload?.time
            index = message?.payload?.index
        }
    }

    private fun createSubmitConversationRecord(
        item: HMFlashItem?,
        messageList: List<SpeechTranscriberMessage?>?,
        realtimeEventName: String?,
        analysisType: String?,
        taskEnd: Boolean
    ): SubmitConversationRecord {
        return SubmitConversationRecord().apply {
            recordId = item?.faceAnswerRecordId
            // The list must not be empty here, because last() and first() throw
            // NoSuchElementException on an empty list. A finished task takes its id from the
            // newest message, any other commit from the oldest.
            taskId = if (messageList == null) null else if (taskEnd) {
                messageList.last()?.header?.task_id
            } else {
                messageList.first()?.header?.task_id
            }
            speakTime = null
            conversation = messageList?.map {
                createSubmitConversationItem(it)
            }
            this.realtimeEventName = realtimeEventName
            this.analysisTypes = analysisType
            this.taskEnd = taskEnd
        }
    }

    @Synchronized
    fun generateFinishedResult(
        item: HMFlashItem?,
        message: SpeechTranscriberMessage?,
        callbacks: List<RecordCallback>
    ) {
        // The message is appended only when both arguments are non-null and the item has a
        // messageList.
        if (message != null && item != null) {
            item.messageList?.add(message)
        }
        val record = createSubmitConversationRecord(
            item, item?.messageList, "SentenceEnd", "all", true
        )
        HomingApi.getRealtimeContentGenerateObservable(gson.toJson(record))
            .subscribe(object : ApiObserver<RealtimeGenerateContent?>() {
                // On error the exception is only printed, and no callback is called.
                override fun onError(e: ApiException?) {
                    e?.printStackTrace()
                }

                override fun onNext(t: RealtimeGenerateContent?) {
                    super.onNext(t)
                    val result = RealTimeAnalysisResult(
                        item?.outer_context, item?.faceAnswerRecordId, item?.flashId, t
                    )
                    callbacks.forEach {
                        it.onRealTimeAnalysisResult(result)
                    }
                }
            })
        // Empties the accumulated sentences so the next task starts from nothing.
        item?.messageList?.clear()
    }

    @Synchronized
    fun generatePartialResult(
        item: HMFlashItem?,
        message: SpeechTranscriberMessage?,
        callbacks: List<RecordCallback>
    ) {
        // A new or null index resets the baseline. For example, moving from index 3 to 4 sets
        // lastPartialLength to 0 and lastPartialIndex to 4.
        val currentIndex = message?.payload?.index
        val currentIndexIsLastIndex = currentIndex != null && currentIndex == lastPartialIndex
        if (!currentIndexIsLastIndex) {
            lastPartialLength = 0
            lastPartialIndex = message?.payload?.index ?: -1
        }
        val millis = System.currentTimeMillis()
        // Threshold is max(min(messageLength, last+increase), last+1). With the defaults: last 0
        // gives 5, last 18 gives 20, last 25 gives 26. Past messageLength, every added character
        // qualifies.
        val needPartialResultCommitLength = maxOf(
            minOf(messageLength, lastPartialLength + messageIncreaseTextLength),
            lastPartialLength + 1
        )
        // The delay counts from the last partial commit of any sentence, not only this index.
        val needPartialResultDelay = millis - mLastPartialResultCommitTime >= messageDelayTime
        val needPartialResultCommit = (message?.payload?.result?.length ?: 0) >= needPartialResultCommitLength
        if (needPartialResultCommit && needPartialResultDelay) {
            // The length is recorded before sending, so a failed request still raises the next
            // threshold.
            lastPartialLength = message?.payload?.result?.length ?: 0
            val record = createSubmitConversationRecord(
                item, listOf(message), "TranscriptionResultChanged", "script,terms", false
            )
            // The timestamp is set before the request, so the throttle holds whatever the outcome.
            mLastPartialResultCommitTime = System.currentTimeMillis()
            HomingApi.getRealtimeContentGenerateObservable(gson.toJson(record))
                .subscribe(object : ApiObserver<RealtimeGenerateContent?>() {
                    override fun onError(e: ApiException?) {
                        e?.printStackTrace()
                    }

                    override fun onNext(t: RealtimeGenerateContent?) {
                        super.onNext(t)
                        val result = RealTimeAnalysisResult(
                            item?.outer_context, item?.faceAnswerRecordId, item?.flashId, t
                        )
                        callbacks.forEach {
                            it.onRealTimeAnalysisResult(result)
                        }
                    }
                })
        }
    }

    @Synchronized
    fun generateSentenceEndResult(
        item: HMFlashItem?,
        callbacks: List<RecordCallback>,
        localParams: String?
    ) {
        // Despite its name, this value is the number of buffered messages; a null item or list
        // counts as 0.
        val millis = item?.messageList?.size ?: 0

        val needPartialResultCommitLength = millis >= messageListLength

        if (needPartialResultCommitLength) {
            val record = createSubmitConversationRecord(
                item, item?.messageList, "SentenceEnd", "sop", false
            )
            val opaRecord = createSubmitConversationRecord(
                item, item?.messageList, "SentenceEnd", "script,forbid,terms", false
            )
            // The "sop" record goes out only when localParams is non-empty. The
            // "script,forbid,terms" record is always sent once the count is reached.
            if (!localParams.isNullOrEmpty()) {
                HomingApi.getRealtimeContentGenerateObservable(gson.toJson(record))
                    .subscribe(object : ApiObserver<RealtimeGenerateContent?>() {
                        override fun onError(e: ApiException?) {
                            e?.printStackTrace()
                        }

                        override fun onNext(t: RealtimeGenerateContent?) {
                            super.onNext(t)
                            val result = RealTimeAnalysisResult(
                                item?.outer_context, item?.faceAnswerRecordId, item?.flashId, t
                            )
                            callbacks.forEach {
                                it.onRealTimeAnalysisResult(result)
                            }
                            LogX.d("RealtimeGenerateContent: $t ")
                        }
                    })
            }
            // The commit time updates as soon as the count is reached. It does not wait for either
            // response.
            mLastSentenceEndCommitTime = System.currentTimeMillis()

            HomingApi.getRealtimeContentGenerateObservable(gson.toJson(opaRecord))
                .subscribe(object : ApiObserver<RealtimeGenerateContent?>() {
                    override fun onError(e: ApiException?) {
                        e?.printStackTrace()
                    }

                    override fun onNext(t: RealtimeGenerateContent?) {
                        super.onNext(t)
                        val result = RealTimeAnalysisResult(
                            item?.outer_context, item?.faceAnswerRecordId, item?.flashId, t
                        )
                        callbacks.forEach {
                            it.onRealTimeAnalysisResult(result)
                        }
                        LogX.d("RealtimeGenerateContent: $t ")
                    }
                })

            // Cleared only after both records are serialized. Below the count the list keeps
            // growing.
            item?.messageList?.clear()
        }
    }

    /**
     * This method is not synchronized. It appends and reads the timestamp before entering the
     * synchronized generateSentenceEndResult.
     */
    fun generateSentenceEndResultAsync(
        item: HMFlashItem?,
        message: SpeechTranscriberMessage?,
        callbacks: List<RecordCallback>,
        localParams: String?
    ) {
        if (message != null && item != null) {
            item.messageList?.add(message)
        }
        // With the default 2000 ms, a message arriving 1500 ms after the last commit is only
        // buffered. A later one past 2000 ms triggers the count check.
        val millis = System.currentTimeMillis() - mLastSentenceEndCommitTime
        if (millis >= mSentenceEndMessageDelayTime) {
            generateSentenceEndResult(item, callbacks, localParams)
        }
    }

    /**
     * Resets partial tracking, then loads four thresholds from the dictionary.
     * mSentenceEndMessageDelayTime is not loaded here.
     */
    fun initConfig() {
        lastPartialLength = 0
        lastPartialIndex = -1
        val dictionaryConfig = DictionaryManager.getDictionaryConfig("FRONT_AIRECORD_MESSAGE_LENGTH")
        // A missing entry falls back to its default. A non-numeric entry throws
        // NumberFormatException: fields assigned earlier keep their new values, and that field and
        // later ones keep their current values.
        try {
            messageDelayTime = dictionaryConfig?.items?.firstOrNull {
                it.dictionaryItemCode == "messageDelayTime"
            }?.dictionaryItemName?.toInt() ?: 500
            messageLength = dictionaryConfig?.items?.firstOrNull {
                it.dictionaryItemCode == "messageLength"
            }?.dictionaryItemName?.toInt() ?: 20
            messageListLength = dictionaryConfig?.items?.firstOrNull {
                it.dictionaryItemCode == "messageListLength"
            }?.dictionaryItemName?.toInt() ?: 5
            messageIncreaseTextLength = dictionaryConfig?.items?.firstOrNull {
                it.dictionaryItemCode == "messageIncreaseTextLength"
            }?.dictionaryItemName?.toInt() ?: 5
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
