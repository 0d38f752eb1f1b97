/*
 * Serializable chunk of bytes with count and complete fields defaulting to 0.
 */
package com.tortanex.sdk.homing.method

import java.io.Serializable

data class ChunkData(var data: ByteArray?, var count: Int = 0, var complete: Int? = 0):Serializable
