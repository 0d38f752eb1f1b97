package com.tortanex.sdk.record.service.realtime.util

import com.tortanex.sdk.record.service.realtime.bean.AudioParamBean
import com.tortanex.sdk.record.service.realtime.bean.ConfigParamBean
import com.tortanex.sdk.record.service.realtime.bean.InitParamBean
import com.google.gson.Gson

/** The speech recognizer's parameters as JSON, and its error codes as text. */
object Utils {
    private val gson = Gson()

    fun getMsgWithErrorCode(code: Int, status: String): String = "$status failed, error code $code"

    /** Streams to url, keeping its work files under the flash file's folder. */
    fun genInitParams(filePath: String?, url: String?): String {
        val dir = filePath?.let { java.io.File(it).parent }.orEmpty()
        return gson.toJson(InitParamBean(url = url, debug_path = dir, save_wav = "false", service_mode = "1"))
    }

    /** 16 kHz PCM, the recorder's format. */
    fun genConfigParams(): String = gson.toJson(ConfigParamBean(AudioParamBean(16000, "pcm")))
}
