/*
 * Base for recording services that supplies shared helpers: a low-importance notification channel,
 * an ongoing notification opening the target package's launch activity, a timestamped .m4a path,
 * and a final duration choice. On Android O and later, createChannel must run before
 * showNotification, because the notification uses the "recording_channel" id that createChannel
 * registers.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.media.AudioManager
import android.os.Build
import androidx.core.app.NotificationCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import unnamed.DateFormatUtil
import unnamed.LogUtil

/**
 * 录音服务基类
 */
abstract class BaseFaceService : Service(), AudioManager.OnAudioFocusChangeListener {

    companion object

    var targetPackageName: String = "com.drarotec.hmapp"
    fun buildNotification(contentText: String): Notification {
        val intent = packageManager.getLaunchIntentForPackage(targetPackageName)
        // From Android 12, PendingIntents must state their mutability; FLAG_UPDATE_CURRENT
        // refreshes an existing intent with request code 0.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
        return NotificationCompat.Builder(this, "recording_channel")
            .setContentTitle("录音服务").setContentText(contentText)
            .setSmallIcon(android.R.drawable.ic_media_play).setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent).setOngoing(true).build()
    }

    fun createChannel() {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "recording_channel", "录音通知", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "显示录音运行状态"
                setShowBadge(false)
            }
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    fun createRecordingFile(triageId: String): String {
        // The stamp has second resolution, so two calls with the same triageId in one second give
        // the same path, shaped like id_yyyyMMdd_HHmmss.m4a.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val dir = File(getExternalFilesDir(null), "AudioRecordings")
        if (!dir.exists()) dir.mkdirs()
        // Only the directory is created here; the method returns a path and creates no file.
        val file = File(dir, "${triageId}_$timeStamp.m4a")
        return file.absolutePath
    }

    /**
     * 解析最终录音时长：以录音文件的真实时长为准，统计时长作校验；
     * 两者偏差超过 20 秒时记录日志。文件时长无效时返回统计时长。
     * @param filePath 录音文件路径
     * @param statSec 统计的时长（秒）
     */
    fun resolveDurationSec(filePath: String, statSec: Long): Long {
        val probed = DateFormatUtil.getMediaDurationSec(File(filePath))
        // A probed value of 0 or less falls through to statSec, so probed 0 with statSec 95
        // returns 95.
        if (probed > 0) {
            val diff = abs(probed - statSec)
            // No warning is logged when statSec is 0; probed 130 against statSec 100 differs by 30
            // and is logged, yet 130 is still returned.
            if (statSec > 0 && diff > 20) {
                LogUtil.log("AI面诊", "录音时长校验偏差过大：文件=${probed}s 统计=${statSec}s，以文件真实时长为准")
            }
            return probed
        }
        return statSec
    }

    fun showNotification(content: String) {
        val nm = getSystemService(NotificationManager::class.java)
        // The fixed id 1001 makes each call replace the previous notification instead of adding
        // another.
        nm.notify(1001, buildNotification(content))
    }
}
