/*
 * Supplies the default OnDisplayHeight, which reports the display height by passing the given
 * context straight to DisplayUtils.rejectedNavHeight.
 */
package com.tortanex.sdk.floaticon.easyfloat.utils

import android.content.Context
import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnDisplayHeight

/**
 * @desc 默认计算屏幕真实高度的方法
 */
internal class DefaultDisplayHeight : OnDisplayHeight {
    override fun getDisplayRealHeight(context: Context): Int {
        return DisplayUtils.rejectedNavHeight(context)
    }
}
