/*
 * Computes audio duration in milliseconds, either from media metadata or from a raw PCM file's
 * byte count, and builds recording file paths under the app's external Music directory;
 * calculatePercent also writes the computed duration back into its HMFlashItem.
 */
package com.tortanex.sdk.record.util

import android.content.Context
import android.media.AudioFormat
import android.media.MediaMetadataRetriever
import android.os.Environment
import com.tortanex.sdk.base.bean.HMFlashItem
import java.io.File
import java.io.FileInputStream

object AudioUtils {
    /**
     * @return <= 0 时错误
     */
    fun getAudioDuration(path: String?): Long {
        // Released in finally, so it is freed on every return path.
        val mmr = MediaMetadataRetriever()
        try {

            // A null path makes File() throw, which lands in the catch; a missing file also
            // returns -1.
            var duration = -1L
            //本地，先判断文件是否存在
            val file = File(path)
            if (file.exists()) {
                FileInputStream(file).use { fis ->
                    mmr.setDataSource(fis.fd)
                }
                val dura =
                    mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION,
                    )
                // Metadata duration is in milliseconds; absent metadata gives -1.
                duration = dura?.toLong() ?: -1
            }
            return duration
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
        return -1

    }

    /**
     * Sets the item's duration from the bytes its part files hold so far and returns the share of
     * parts already uploaded (with an eTag), 0 to 100.
     */
    fun calculatePercent(item: HMFlashItem?): Int {
        val parts = item?.partList ?: return 0
        val bytes = parts.sumOf { part -> part.filePath?.let { File(it).length() } ?: 0L }
        // Treats audio as 2 bytes per sample, so at 16000 Hz 64000 bytes gives 2000 ms.
        val bytesPerSecond = (item.sampleRate ?: 16000) * 2L
        item.duration = bytes * 1000 / bytesPerSecond
        // Integer math: 3 of 4 parts with an eTag gives 75, and an empty list returns 0 without
        // dividing.
        return if (parts.isEmpty()) 0 else parts.count { !it.eTag.isNullOrEmpty() } * 100 / parts.size
    }

    /**
     * 音频持续时间 ms
     */
    fun getAudioDurationBySize(item: HMFlashItem?): Long {
        if (item == null) {
            return -1
        }
        val durationPath = item.flashFilePath
        if (durationPath != null) {
            //如果是本地文件，用字节数算，
            val file = File(durationPath)
            if (file.exists()) {
                val fileSize = file.length()
                // Floored at 1 so a missing rate cannot divide by zero.
                val bitPerSecond = (item.sampleRate ?: 0).coerceAtLeast(1)
                val sampleSize = item.audioFormat.let {
                    if (it == AudioFormat.ENCODING_PCM_16BIT) 16 else 8
                }
                val channelCount = item.channelConfig.let {
                    if (it == AudioFormat.CHANNEL_IN_STEREO) 2 else 1
                }
                // E.g. 64000 bytes at 16000 Hz, 16-bit mono: 64000000/256000 = 250, times 8 = 2000
                // ms.
                val dura = fileSize * 1000 / (bitPerSecond * sampleSize * channelCount)
                return dura * 8
            }
        }
        return -1
    }

    /**
     * 获取音频录制文件
     */
    fun getRecordFile(context: Context?, recordFilePath: String?): File? {
        // Returns null for a null context or empty name; the file itself is not created or
        // checked.
        if (context == null || recordFilePath.isNullOrEmpty()) return null
        //录制的文件路径
        val recordFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            recordFilePath,
        )
        return recordFile
    }
}
