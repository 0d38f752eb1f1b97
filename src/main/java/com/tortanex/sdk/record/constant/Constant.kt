/*
 * Holds the recorder's shared constants: the status strings stored on flash items and reported to
 * callbacks, and the numeric error codes with messages passed to error callbacks.
 */
package com.tortanex.sdk.record.constant

object Constant {

    /**
     * status is the string written into flashStatus; the service sets RECORDING on start and
     * resume, PAUSE on pause, and FINISHED on stop or when cached items are reloaded.
     */
    enum class RecordStatus(var status: String) {
        /**
         * 录制中
         */
        RECORDING("recording"),

        /**
         * 暂停
         */
        PAUSE("paused"),

        /**
         * 结束录制
         */
        FINISHED("finished"),
    }

    /**
     * Codes run consecutively from 10000 to 10009; the service reports ERROR_RECORD_RECORDING both
     * when start() returns false and, with the exception text in place of message, on an
     * IOException.
     */
    enum class RecordErrorStatus(var errorCode: Int, var message: String) {
        /**
         * 不能重复录制
         */
        ERROR_RECORD_RECORDING(10000, "Already Recording"),

        /**
         * 没有打开相关的权限
         */
        ERROR_RECORD_PERMISSION_NOT_GRANTED(10001, "Manifest.permission.RECORD_AUDIO Not Granted"),

        /**
         * 文件名为空
         */
        ERROR_RECORD_EMPTY_FILE_NAME(10002, "Empty File Name Error"),

        /**
         * 录制文件初始化错误
         */
        ERROR_RECORD_INIT(10003, "AudioRecord initialization failed"),

        /**
         * 创建文件错误
         */
        ERROR_RECORD_CREATE_FILE(10004, "File creation failed:"),

        /**
         * 录制时数据写入失败
         */
        ERROR_RECORD_FILE_WRITE(10005, "AudioRecord File Write failed:"),

        /**
         * 缓冲区大小无效
         */
        ERROR_RECORD_INVALID_BUFFER(10006, "Invalid buffer size"),

        /** 实时分析任务创建失败 */
        ERROR_RECORD_REAL_TIME_CREATE_ERROR(10007, "Realtime task creation failed"),

        /** 分片上传网络异常 */
        ERROR_RECORD_UPLOAD_NETWORK_ERROR(10008, "Upload network error"),

        /** 录音片段绑定失败 */
        ERROR_RECORD_BIND_ERROR(10009, "Flash bind failed"),
    }

    //使用内部类来标记
    object CacheKey{

    }
}
