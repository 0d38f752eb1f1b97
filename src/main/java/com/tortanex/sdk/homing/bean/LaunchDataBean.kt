/*
 * A serializable wrapper around an optional HMOuterContext, which stays null unless one is given.
 */
package com.tortanex.sdk.homing.bean

import com.tortanex.sdk.base.bean.HMOuterContext
import java.io.Serializable

data class LaunchDataBean(
    var outer_context: HMOuterContext? = null
) : Serializable
