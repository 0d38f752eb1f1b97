/*
 * Wraps an optional HMOuterContext under outer_context, null by default.
 */
package com.tortanex.sdk.base.bean

data class HMContextBean(
    var outer_context: HMOuterContext? = null
)
