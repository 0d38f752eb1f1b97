package com.tortanex.sdk.floaticon.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.tortanex.sdk.floaticon.easyfloat.enums.SidePattern

/** The animations a float window runs when it appears and when it goes. */
interface OnFloatAnimator {
    fun enterAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator? = null

    fun exitAnim(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator? = null
}
