package com.tortanex.sdk.record.service.file

import com.tortanex.sdk.base.bean.HMFlashItemPart
import com.tortanex.sdk.record.core.IdealRecorder
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes one part of a flash's recording to its file. The parts joined give one WAV file, so the
 * first part starts with a WAV header (length left open); finish() closes the file and hands the
 * part on for upload.
 */
class AudioPartFileHelper(private val listener: AudioPartFileListener) {
    private var firstPart = false
    private var config: IdealRecorder.RecordConfig? = null
    private var savePath: String? = null
    private var itemPart: HMFlashItemPart? = null
    private var out: FileOutputStream? = null
    private var size = 0L

    fun setFirstPart(firstPart: Boolean) {
        this.firstPart = firstPart
    }

    fun setRecorderConfig(config: IdealRecorder.RecordConfig?) {
        this.config = config
    }

    fun setSavePath(path: String) {
        savePath = path
    }

    fun setItemPart(part: HMFlashItemPart) {
        itemPart = part
    }

    fun start() {
        try {
            val file = File(savePath ?: throw IllegalStateException("no save path"))
            file.parentFile?.mkdirs()
            out = FileOutputStream(file)
            size = 0
            if (firstPart) save(wavHeader(), 0, 44)
        } catch (e: Exception) {
            listener.onFailure(e.message)
        }
    }

    @Synchronized
    fun save(bytes: ByteArray, offset: Int, length: Int) {
        val stream = out ?: return
        try {
            stream.write(bytes, offset, length)
            size += length
        } catch (e: Exception) {
            listener.onFailure(e.message)
        }
    }

    fun getFileSize(): Long = size

    @Synchronized
    fun finish() {
        val stream = out ?: return
        out = null
        try {
            stream.close()
            itemPart?.let { listener.onSuccess(it) }
        } catch (e: Exception) {
            listener.onFailure(e.message)
        }
    }

    private fun wavHeader(): ByteArray {
        val rate = config?.sampleRate ?: 16000
        val channels = if (config?.channelConfig == android.media.AudioFormat.CHANNEL_IN_STEREO) 2 else 1
        val open = Int.MAX_VALUE
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(open); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(channels.toShort())
            putInt(rate); putInt(rate * channels * 2); putShort((channels * 2).toShort()); putShort(16)
            put("data".toByteArray()); putInt(open - 36)
        }.array()
    }
}
