package com.tortanex.sdk.base.bean

/** A failed part upload, with the storage service's error code when it gave one. */
class UploadException(val errorCode: String?, message: String?) : Exception(message)
