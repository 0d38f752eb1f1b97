/*
 * File extensions without a leading dot, used as suffixes in generated storage paths.
 */
package com.tortanex.sdk.tencent.constant

object Constant {

    object FileType {
        const val FILE_TYPE_MP3 = "mp3"
        const val FILE_TYPE_WAV = "wav"
        const val FILE_TYPE_PNG = "png"
        const val FILE_TYPE_MP4 = "mp4"
    }
}
