/*
 * Holds whether an outer consult can start, its restTime, tips and id.
 */
package com.tortanex.sdk.base.bean

import java.io.Serializable

data class OuterConsultBean(
    var canStartConsult: Boolean? = true,
    var restTime: Long? = 0,
    var tips: String? = "",
    var outerConsultId : String? = ""
) :Serializable
