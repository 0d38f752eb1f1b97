/*
 * Test variant of file streaming that pushes raw byte chunks to JS as onfileOpen bridge calls
 * through NoteAIManager.callJsMethod, not through the callback. invokeMethod parses the path and
 * opens the stream. readNextChunk reads 1 MB pieces on the caller's thread and posts each send to
 * a dedicated handler thread, so JS gets the chunks in order, each with an increasing index and a
 * last flag. The callback is used only for a missing file or a read error.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.homing.manager.NoteAIManager
import com.tortanex.sdk.jsbridge.bean.BridgeBean
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class OpenFileTestMethod(var manager: NoteAIManager): IMethod {

    private var inputStream: InputStream? = null
    private val chunkSize = 1024 * 1024
    private val CHUNK_FRAMES =  512 * 1024
    /**
     * Running byte total across every call on this instance, used only in logging.
     */
    var sumSize = 0

    /**
     * A single background HandlerThread is started at construction; its posts run in FIFO order,
     * which keeps the chunks in order.
     */
    private val handler = Handler(
        HandlerThread("WebViewThread").apply { start() }.looper
    )
    // 逐块读取文件，每块通过 handler 线程推送给 JS，读完后关闭流
    private fun readNextChunk(callback: JsCallback?) {
        val currentInputStream = inputStream ?: return
        try {
            currentInputStream.use { fis ->
                val buffer = ByteArray(chunkSize)
                // Chunk index starts at 0, so a 2.5 MB file sends indexes 0, 1 and 2, with the
                // last flag set on index 2.
                var idx = 0
                var lastSent = false
                var bytesRead = fis.read(buffer)
                while (bytesRead > -1) {
                    // 找到文件中的最后一块实际大小
                    var chunk = buffer.copyOf(bytesRead)
                    if (bytesRead < chunkSize) {
                        chunk = buffer.copyOf(bytesRead)
                    }
                    sumSize += chunk.size
                    LogX.d("OpenFileMethod bytesRead: $bytesRead  base64Chunk.length ${chunk.size}")
                    if (bytesRead < chunkSize) {
                        LogX.d("OpenFileMethod sumSize $sumSize")
                        lastSent = true
                        val bridgeBean = BridgeBean(
                            type = 1, methodName = "onfileOpen",
                            params = ChunkData(chunk, idx, 1)
                        )
                        handler.post {
                            manager.callJsMethod(bridgeBean, null)
                        }
                        idx ++
                    } else {
                        val bridgeBean = BridgeBean(
                            type = 1, methodName = "onfileOpen",
                            params = ChunkData(chunk, idx, 0)
                        )
                        handler.post {
                            manager.callJsMethod(bridgeBean, null)
                        }
                        idx ++
                    }
                    bytesRead = fis.read(buffer)
                }
                // For an exact multiple of 1 MB the last read returns -1, so an empty chunk at the
                // next index carries the last flag.
                if (!lastSent) {
                    val bridgeBean = BridgeBean(
                        type = 1, methodName = "onfileOpen",
                        params = ChunkData(ByteArray(0), idx, 1)
                    )
                    handler.post {
                        manager.callJsMethod(bridgeBean, null)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Read errors go to the callback with code -1; chunks already posted still reach JS.
            callback?.callback(-1, null, "读取错误: ${e.message}", true)
        }
    }

    override val methodName: String
        get() = "openFileTest"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        val info = Gson().fromJson(
            params,
            FilePath::class.java
        )
        val filePath = info.path
        try {
            // Logs the thread and the file size for debugging; File.length gives 0 for a missing
            // file, before FileInputStream throws.
            LogX.d("dev_log ${Thread.currentThread()}")
            LogX.d("dev_log length ${File(filePath).length()}")
            inputStream = FileInputStream(filePath)
            readNextChunk(callback)
        } catch (e: FileNotFoundException) {
            callback?.callback(-1, null, "文件未找到: ${e.message}", true)
            e.printStackTrace()
        }
    }

}
