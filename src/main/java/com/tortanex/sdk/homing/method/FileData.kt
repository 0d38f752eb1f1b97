/*
 * Serializable string data with a complete field that defaults to 0.
 */
package com.tortanex.sdk.homing.method

import java.io.Serializable

data class FileData(
    var data: String?, var complete: Int? = 0
) : Serializable
