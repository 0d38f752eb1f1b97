/*
 * Serializable wrapper for one path, which is empty by default.
 */
package com.tortanex.sdk.homing.method

import java.io.Serializable

data class FilePath(
    var path: String?=""
): Serializable
