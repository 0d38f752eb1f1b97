/*
 * Builds an AudioRecorderManager at construction and hands it a RecordCallback whose only working
 * handlers are onServiceConnected and onFlashStatusUpdate. When the recording service connects, a
 * token is initialized from HMSDK.config, and only on success are submitted items cleared, pending
 * flash items re-uploaded and the global dictionary fetched into DictionaryManager. The callback
 * object and the manager field are both set up during construction, so the callback reaches the
 * manager only through safe calls.
 */
package com.tortanex.sdk.homing.manager

import android.content.Context

import com.tortanex.sdk.base.bean.DictionaryListBean
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RealTimeAnalysisResult
import com.tortanex.sdk.base.bean.RealTimeMessageUpdateBean
import com.tortanex.sdk.base.bean.RecordAnalysisResultBean
import com.tortanex.sdk.base.api.HomingApi
import com.tortanex.sdk.base.manager.BaseSDKManager
import com.tortanex.sdk.base.manager.DictionaryManager
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.HMSDK
import com.google.gson.Gson
import com.het.http.exception.ApiException

import unnamed.ApiObserver

internal class HMRecordManager(context: Context) {

    /**
     * Nullable because it is assigned only in init, after the callback below has been built.
     */
    private var mAudioRecorderManager: AudioRecorderManager? = null

    private val mRecordingCallback = object : RecordCallback {
        override fun onServiceConnected() {
            LogX.d("cwh_log HMRecordManager onServiceConnected()")
            // If HMSDK.config is null, the handler returns at once, so no token init,
            // cleanup, re-upload or dictionary fetch takes place.
            BaseSDKManager.initToken(HMSDK.config ?: return) {
                // The token step must succeed before any cleanup, re-upload or dictionary fetch
                // runs; on false nothing further happens.
                if (it) {
                    // Submitted items are cleared before the re-upload starts, the same cleanup
                    // that the submitUploadedFaceAnswer bridge call triggers.
                    mAudioRecorderManager?.clearSubmittedItems()
                    mAudioRecorderManager?.autoReUploadFlashItems()
                    //获取字典数据
                    HomingApi.getGlobalConfigObservable()
                            .subscribe(object : ApiObserver<DictionaryListBean>() {
                                // A failed fetch is only printed, so DictionaryManager keeps
                                // whatever list it held before.
                                override fun onError(e: ApiException?) {
                                    e?.printStackTrace()
                                }

                                override fun onNext(bean: DictionaryListBean?) {
                                    // Keeps the base observer's handling before the result is
                                    // stored.
                                    super.onNext(bean)
                                    // The bean is stored as received, even if it is null.
                                    DictionaryManager.setDictionaryList(bean)
                                }
                            })
                }
            }
        }

        // This and the following overrides are empty, so those recorder events are ignored here.
        override fun onServiceDisconnected() {
        }

        override fun onStart(item: HMFlashItem?) {
        }

        override fun onStop(item: HMFlashItem?) {
        }

        override fun onUpdateTime(item: HMFlashItem?) {
        }

        override fun onAnalysisStatusUpdate(bean: RecordAnalysisResultBean?) {
        }

        override fun onFlashStatusUpdate(item: HMFlashItem?) {
            // Each update builds a new Gson, and a null item is logged as "null".
            LogX.d("cwh_log HMRecordManager onFlashStatusUpdate():${Gson().toJson(item)}")
        }

        override fun onCallChangedToResumeRecord(item: HMFlashItem?) {
        }

        override fun onRealTimeMessageUpdate(bean: RealTimeMessageUpdateBean?) {
        }

        override fun onRealTimeAnalysisResult(result: RealTimeAnalysisResult?) {
        }

        override fun onError(code: Int, message: String) {
        }

        override fun onPause(item: HMFlashItem?) {

        }

        override fun onResume(item: HMFlashItem?) {
        }
    }

    init {
        LogX.d("cwh_log HMRecordManager init()")
        // Property initializers run in declaration order before init, so mRecordingCallback
        // already exists when passed here.
        mAudioRecorderManager = AudioRecorderManager(context, mRecordingCallback)
    }
}
