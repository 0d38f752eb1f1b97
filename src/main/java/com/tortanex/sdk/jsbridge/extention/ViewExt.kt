/*
 * Extension helpers for View. margin sets all four margins, with unspecified sides copying the
 * left value, and returns the view for chaining. The visibility helpers switch between VISIBLE,
 * INVISIBLE and GONE: setVisible(false) makes the view INVISIBLE, while toVisible(false) makes it
 * GONE.
 */
package com.tortanex.sdk.jsbridge.extention

import android.view.View
import android.view.ViewGroup

/**
 * 设置View的margin Top Right Bottom Left 分开
 */
fun View.margin(
    leftMargin: Int = 0,
    topMargin: Int = leftMargin,
    rightMargin: Int = leftMargin,
    bottomMargin: Int = leftMargin
): View {
    // 设置边界
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // The cast above throws if the layout params are not MarginLayoutParams.
    params.leftMargin = leftMargin
    params.topMargin = topMargin
    params.rightMargin = rightMargin
    params.bottomMargin = bottomMargin
    // Assigning layoutParams again makes the new margins take effect.
    layoutParams = params

    return this
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.toGone() {
    visibility = View.GONE
}

fun View.toInVisible() {
    visibility = View.INVISIBLE
}

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
