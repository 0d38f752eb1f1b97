package com.tortanex.sdk.floaticon.easyfloat.utils

import android.content.Context
import android.graphics.Point
import android.util.TypedValue

/** Sizes of the screen and dp conversion for the floating icon. */
object DisplayUtils {

    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenSize(context: Context): Point =
        Point(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)

    /** The screen height that a window can use, the navigation bar left out. */
    fun rejectedNavHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val nav = if (id > 0) res.getDimensionPixelSize(id) else 0
        return res.displayMetrics.heightPixels - nav
    }
}
