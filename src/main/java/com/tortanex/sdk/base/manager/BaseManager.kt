/*
 * Single entry point that configures logging from the debug flag, then the cache from the given
 * context.
 */
package com.tortanex.sdk.base.manager

import android.content.Context

import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX

object BaseManager {

    /**
     * 是否开启debug
     */
    fun init(context: Context, debug: Boolean) {
        LogX.init(debug)
        CacheUtil.init(context)
    }

}
