/*
 * Declares the contract for a recording session keyed by faceAnswerId. It covers starting,
 * pausing, resuming and stopping a recording, adding and removing RecordCallback listeners, and
 * looking up, deleting and re-uploading the audio flashes of saved recordings.
 */
package com.tortanex.sdk.base.record

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMRecordItem
import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.base.callback.JsProxyCallback

interface IRecordInterface {

    /** 监听是否有来电*/
    fun startPhoneStateMonitor()

    /** 添加录播回调*/
    fun addAudioCallback(callback: RecordCallback)

    /** 移除录播回调*/
    fun removeAudioCallback(callback: RecordCallback)

    /** 开始录播，创建faceAnswerId对应的录播信息*/
    fun startRecording(item: HMRecordParam) : Boolean

    /** 结束录播*/
    fun stopRecording()

    /** 录播暂停*/
    fun pauseRecording()

    /** 录播恢复*/
    fun resumeRecording()

    /** 预先录播任务*/
    fun preAnalysisRecord(faceAnswerId:String)

    /** 获取录播详情*/
    fun getHistoryRecordItem(faceAnswerId: String) : HMRecordItem?

    /** 删除录播背景音视频*/
    fun deleteHistoryRecordItem(faceAnswerId: String,flashId:String,callback: JsProxyCallback? = null)

    /**
     * Returns null when no flash is current, so callers must check before using the item.
     */
    fun getCurrentItem() : HMFlashItem?

    fun checkCurrentFlashItem()

    /**
     * Takes the faceAnswerId and flashId pair that other methods here also use to address one
     * flash inside one recording.
     */
    fun updateCurrentFlashItem(faceAnswerId: String,flashId:String)

    /** 重新上传录播音频、点击屏幕分片上传完成。*/
    fun reUploadFlashItem(faceAnswerId:String,flashId:String)

    /** 设置客户配置的模板id*/
    fun setCustomerTemplate(customerId: String,templateId: String)

    @Suppress("UNCHECKED_CAST")
    // 重传未完成的录播音频，以flash为维度
    fun autoReUploadFlashItems()

    /** 清空已提交服务端请求回来的数据*/
    fun clearSubmittedItems()
}
