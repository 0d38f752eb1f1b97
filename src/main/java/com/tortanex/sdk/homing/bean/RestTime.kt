/*
 * A serializable holder for a single Long restTime, which defaults to 0.
 */
package com.tortanex.sdk.homing.bean

import java.io.Serializable

data class RestTime(
    var restTime: Long? = 0
) : Serializable
