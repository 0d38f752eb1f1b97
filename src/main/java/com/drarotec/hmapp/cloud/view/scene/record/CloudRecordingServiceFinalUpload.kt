/*
 * Submits a triage's AI face-diagnosis recordings only when every record has audioStatus 4,
 * turning each into an AudioFile with its duration in milliseconds and posting them with the
 * triage ID through sceneRepository. On success it sets matching records to status 5, saves them
 * to FaceStatusStore, broadcasts completion, sets faceStatus to "analysis", updates the
 * notification and deletes local audio files. On failure it broadcasts ACTION_SUBMIT_FAIL.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.content.Intent
import com.drarotec.hmapp.light.bean.face.AudioFile
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import unnamed.AppLogger
import unnamed.FaceStatusStore
import unnamed.LogUtil
import java.io.File

/**
 * 检查是否所有记录的 audioStatus 都为 4
 * 提取音频信息，最终上传到服务器
 */
suspend fun CloudRecordingService.uploadFinalAiFaceRecords(
    records: List<LightFaceRecordBean>,
    triageId: String
) {

    // 若存在未完成的记录：提示用户、不执行上传
    val notAllUploaded = records.any { it.audioStatus != 4 }
    // An empty list passes this check, so submission goes ahead with no audio files.
    if (notAllUploaded) {
        LogUtil.log("部分录音上传失败，暂无法提交")
        return
    }
    AppLogger.log("AI面诊", "===上传到院内===")
    // 组装音频列表（duration 为毫秒）
    val audioFiles = records.map { rec ->
        val localPath = rec.audioPath ?: getRecordFilePath()
        val fallbackSec = rec.audioDuration ?: 0L
        // The duration is resolved in seconds: 12 s becomes 12000 ms below, and entries that end
        // up at zero are dropped by the filter.
        val sec = resolveDurationSec(localPath, fallbackSec)
        AudioFile(
            rec.audioKey ?: "",
            sec * 1000L,
            rec.audioUrl ?: ""
        )
    }.filter { (it.duration ?: 0L) > 0L }

    // 调用上传到院内接口

    val hashMap = HashMap<String, Any>()
    hashMap["ctmcallinfoId"] = triageId
    hashMap["records"] = audioFiles
    // getOrNull turns a failed call into null, which leads to the failure broadcast.
    val res = sceneRepository.submitAiFaceRecords(hashMap).getOrNull()

    if (res?.success == true) {
        // 更新状态为 5
        records.forEach { r ->
            if (r.triageId == triageId) r.audioStatus = 5
        }
        // Records with a different triageId keep their status but are still saved under this
        // triageId.
        FaceStatusStore.saveRecords(triageId, records)
        // 提交成功广播
        sendBroadcast(
            Intent("ACTION_SUBMIT_FINISHED").apply {
                // Setting the package limits delivery to receivers in this app.
                setPackage(packageName)
            })
        FaceStatusStore.putString("faceStatus", "analysis")
        LogUtil.log("保存成功")

        // 更新前台通知

        showNotification("● 面诊服务中")

        // 上传成功后删除本地文件
        records.forEach { record ->
            val filePath = record.audioPath
            // A failed deletion is only logged and does not change the submission outcome.
            if (filePath != null) {
                val file = File(filePath)
                try {
                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            AppLogger.log("AI面诊", "===本地文件删除成功：$filePath===")
                        } else {
                            AppLogger.log("AI面诊", "===本地文件删除失败===")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log("AI面诊", "===删除文件异常：${e.message}===")
                }
            }
        }
    } else {
        sendBroadcast(
            Intent("ACTION_SUBMIT_FAIL").apply {
                setPackage(packageName)
            })
    }
}
