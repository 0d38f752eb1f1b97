/*
 * Polls a shared list of face records once a second and uploads one eligible audio file per pass.
 * For each file it fetches an upload sign from the service, sends the file to COS, then writes the
 * returned key and URL back into the record. After each status change the whole list is saved to
 * FaceRecordCache under recordKey, so the cache follows the in-memory list. When no record is
 * eligible it broadcasts ACTION_UPLOAD_FINISHED to the app's own package and leaves the loop.
 * Failures are reported through service.markUploadFailed.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.content.Intent
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.AppLogger
import unnamed.FaceRecordCache
import unnamed.LogUtil

/**
 * 消费者协程：从列表中扫描待上传音频记录，逐条执行 获取签名 → COS上传 → 更新状态。
 * 已标记 isUploading 的记录会被跳过。
 * 没有待上传记录时发送完成广播并结束，最后回调 onFinished。
 */
internal suspend fun CoroutineScope.uploadBackgroundAudio(
    list: MutableList<LightFaceRecordBean>,
    service: CloudRecordingService,
    recordKey: String,
    signType: String,
    onFinished: (() -> Unit)?,
    failCountLimit: Int
) {
    try {
        while (isActive) {
            // The delay paces the polling and is also a cancellation point, so cancelling the
            // scope can end the loop here.
            delay(1000)

            // 跳过状态为 4、正在上传或失败次数已达上限的记录
            val audioRecordsToUpload = list
                .filter {
                    it.audioStatus != 4
                            && !it.isUploading
                            && it.uploadFailCount < failCountLimit
                }

            AppLogger.info("AI面诊", "===需要上传的音频文件数量：${audioRecordsToUpload.size}===")

            if (audioRecordsToUpload.isEmpty()) {
                val intent = Intent("ACTION_UPLOAD_FINISHED")
                intent.setPackage(service.appPackageName)
                service.sendBroadcast(intent)
                // 仍有时长为 0 的录音时不做收尾处理
                if (list.none { it.audioDuration == 0L }) {
                    service.onAllAudioUploaded(recordKey)
                }
                // Leaving the loop still runs the finally block, so onFinished is called after the
                // broadcast.
                break
            }

            // Only the first eligible record is handled per pass, so uploads run one at a time in
            // list order.
            val audioFile = audioRecordsToUpload.first()
            val audioFilePath = audioFile.audioPath
            // orEmpty lets the File be built even for a null path; the null check on the next line
            // then sends that case to the missing-file branch.
            val file = File(audioFilePath.orEmpty())
            if (audioFilePath != null && file.exists()) {
                try {
                    audioFile.audioStatus = 2
                    audioFile.isUploading = true
                    // The write-back looks up the record by audioId, so when several records share
                    // an id, only the first match is replaced.
                    val idx = list.indexOfFirst { it.audioId == audioFile.audioId }
                    if (idx != -1) list[idx] = audioFile
                    // The list is saved before any network call, so the cache already holds the
                    // in-progress flags while the upload runs.
                    FaceRecordCache.save(recordKey, list)

                    val lightUploadCosBean = service.getUploadSign(file.name, signType)
                    if (lightUploadCosBean != null) {
                        AppLogger.info("AI面诊", "获取上传签名许可成功：${audioFile.audioName}")

                        var lightUploadCosRes: LightUploadCosRes? = null
                        val resp = service.uploadFileToCos(file, lightUploadCosBean)
                        if (resp != null) lightUploadCosRes = resp

                        if (lightUploadCosRes != null) {
                            audioFile.audioKey = lightUploadCosRes.fileKey
                            audioFile.audioUrl = lightUploadCosRes.imageUrl
                            // Status 4 plus a cleared isUploading flag drop this record from every
                            // later filter result.
                            audioFile.audioStatus = 4
                            audioFile.isUploading = false
                            val i = list.indexOfFirst { it.audioId == audioFile.audioId }
                            if (i != -1) list[i] = audioFile
                            FaceRecordCache.save(recordKey, list)
                            AppLogger.info("AI面诊", "上传COS成功：${audioFile.audioName}")
                        } else {
                            LogUtil.showToast("上传文件失败，请稍后重试")
                            AppLogger.info("AI面诊", "上传COS失败：${audioFile.audioName}")
                            service.markUploadFailed(audioFile)
                            // This pause adds to the loop's own one-second delay, so a retry waits
                            // about two seconds.
                            delay(1000)
                        }
                    } else {
                        AppLogger.info("AI面诊", "获取上传签名许可失败：${audioFile.audioName}")
                        LogUtil.showToast("获取上传签名失败，请稍后重试")
                        service.markUploadFailed(audioFile)
                        delay(1000)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the outer handler treats it as a normal stop and
                    // does not count it as an upload failure.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    LogUtil.showToast("录音上传异常，请稍后重试")
                    service.markUploadFailed(audioFile)
                    val i = list.indexOfFirst { it.audioId == audioFile.audioId }
                    if (i != -1) list[i] = audioFile
                    FaceRecordCache.save(recordKey, list)
                    delay(1000)
                }
            } else {
                LogUtil.showToast("录音文件不存在，上传失败")
                // A missing file is counted as a failed upload so the filter drops it once the fail
                // limit is reached. Without this, the same record would be picked again every pass.
                service.markUploadFailed(audioFile)
                val i = list.indexOfFirst { it.audioId == audioFile.audioId }
                if (i != -1) list[i] = audioFile
                FaceRecordCache.save(recordKey, list)
            }
        }
    } catch (e: Exception) {
        // Any exception other than cancellation ends the whole queue, not just the current record.
        if (e is CancellationException) {
            AppLogger.debug("AI面诊", "上传队列协程正常取消")
        } else {
            e.printStackTrace()
            LogUtil.showToast("上传任务异常中断，请稍后重试")
        }
    } finally {
        // onFinished runs on every exit path: an empty queue, cancellation, or an unexpected
        // error.
        onFinished?.invoke()
    }
}
