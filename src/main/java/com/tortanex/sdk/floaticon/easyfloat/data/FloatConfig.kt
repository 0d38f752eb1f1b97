package com.tortanex.sdk.floaticon.easyfloat.data

import android.view.View
import com.tortanex.sdk.floaticon.easyfloat.enums.ShowPattern
import com.tortanex.sdk.floaticon.easyfloat.enums.SidePattern
import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnFloatAnimator

/** One float window: its tag, its view, where and when it shows, and its drag-end callback. */
class FloatConfig(
    var floatTag: String? = null,
    var layoutView: View? = null,
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var sidePattern: SidePattern = SidePattern.DEFAULT,
    var floatAnimator: OnFloatAnimator? = null,
    var dragEnd: ((View) -> Unit)? = null,
)
