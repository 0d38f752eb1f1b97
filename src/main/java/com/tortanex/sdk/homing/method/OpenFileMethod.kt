/*
 * Streams a local file to JS through one callback. invokeMethod parses the JSON path and opens a
 * FileInputStream into the inputStream field, then readNextChunk reads it in 1 MB pieces and sends
 * each one as Base64 with a complete flag. Every callback runs synchronously on the calling
 * thread, and the stream is closed when reading ends or fails.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import android.util.Base64
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class OpenFileMethod: IMethod {

    /**
     * Holds the stream between invokeMethod and readNextChunk; each call replaces it.
     */
    private var inputStream: InputStream? = null
    private val chunkSize = 1024 * 1024 // 1MB

    // 逐块读取文件，每块以 Base64 回调，读完后关闭流
    private fun readNextChunk(callback: JsCallback?) {
        val currentInputStream = inputStream ?: return
        try {
            // use closes the stream both on a normal end and when an IOException is thrown.
            currentInputStream.use { fis ->
                val buffer = ByteArray(chunkSize)
                var bytesRead = fis.read(buffer)
                var completeSent = false
                while (bytesRead > -1) {
                    // 找到文件中的最后一块实际大小
                    var chunk = buffer
                    if (bytesRead < chunkSize) {
                        chunk = buffer.copyOf(bytesRead)
                    }
                    val chunkHex = Base64.encodeToString(chunk, Base64.NO_WRAP)
                    LogX.d("OpenFileMethod bytesRead: $bytesRead ")
                    // A read shorter than chunkSize is taken as the end: a 2.5 MB file sends 1 MB,
                    // then 1 MB with complete 0, then 0.5 MB with complete 1 and isFinal true.
                    if (bytesRead < chunkSize) {
                        callback?.callback(0, FileData(
                            data = chunkHex,
                            complete = 1
                        ), "file transfer complete!", true)
                        completeSent = true
                    } else {
                        callback?.callback(0, FileData(
                            data = chunkHex,
                            complete = 0
                        ), "file is transferring!", false)
                    }
                    bytesRead = fis.read(buffer)
                }
                // When the size is an exact multiple of 1 MB, such as 2 MB, no short read occurs,
                // so an empty final piece with complete 1 closes the transfer.
                if (!completeSent) {
                    callback?.callback(0, FileData(
                        data = "",
                        complete = 1
                    ), "file transfer complete!", true)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // A read error ends the transfer with code -1; pieces sent earlier were already
            // delivered.
            callback?.callback(-1, null, "file read error: ${e.message}", true)
        }
    }

    override val methodName: String
        get() = "openFile"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        val info = Gson().fromJson(
            params,
            FilePath::class.java
        )
        val filePath = info.path
        try {
            inputStream = FileInputStream(filePath)
            readNextChunk(callback)
        } catch (e: FileNotFoundException) {
            callback?.callback(-1, null, "file not found: ${e.message}", true)
            e.printStackTrace()
        }
    }

}
