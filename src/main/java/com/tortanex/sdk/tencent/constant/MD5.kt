package com.tortanex.sdk.tencent.constant

import java.security.MessageDigest

object MD5 {
    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
