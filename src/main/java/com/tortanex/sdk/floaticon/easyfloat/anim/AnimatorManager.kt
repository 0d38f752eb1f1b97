/*
 * Holds a floating window's view, layout params and window manager. Enter and exit animation
 * building goes to config.floatAnimator along with config.sidePattern, and both methods return
 * null when no animator is configured.
 */
package com.tortanex.sdk.floaticon.easyfloat.anim

import android.animation.Animator
import android.view.View
import android.view.WindowManager

import com.tortanex.sdk.floaticon.easyfloat.data.FloatConfig
import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnFloatAnimator

class AnimatorManager(
        private val view: View,
        private val params: WindowManager.LayoutParams,
        private val windowManager: WindowManager,
        private val config: FloatConfig
) {

    /**
     * Only builds the Animator; starting it is left to the caller.
     */
    fun enterAnim(): Animator? {
        return config.floatAnimator?.enterAnim(view, params, windowManager, config.sidePattern)
    }

    fun exitAnim(): Animator? {
        return config.floatAnimator?.exitAnim(view, params, windowManager, config.sidePattern)
    }

}
