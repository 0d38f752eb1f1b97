package com.tortanex.sdk.floaticon.easyfloat.utils

import android.graphics.Point
import com.tortanex.sdk.floaticon.easyfloat.EasyFloat

/** Where the user last dropped the floating icon, so that it shows there again. */
object FloatIconUtil {
    val point = Point()

    /** Keeps the current position of the float window [tag]; nothing when it isn't shown. */
    fun savePoint(tag: String) {
        EasyFloat.getPosition(tag)?.let { point.set(it.x, it.y) }
    }
}
