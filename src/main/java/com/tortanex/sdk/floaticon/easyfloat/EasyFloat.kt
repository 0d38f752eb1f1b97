package com.tortanex.sdk.floaticon.easyfloat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.tortanex.sdk.floaticon.easyfloat.data.FloatConfig
import com.tortanex.sdk.floaticon.easyfloat.enums.ShowPattern
import com.tortanex.sdk.floaticon.easyfloat.enums.SidePattern
import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnFloatAnimator
import com.tortanex.sdk.floaticon.easyfloat.utils.DisplayUtils

/**
 * Float windows over the app (overlay windows of the WindowManager), one per tag: a builder shows
 * one, the tag finds, moves or removes it. A window can be dragged; on release it sticks to its
 * side (right or left edge) and its drag-end callback runs.
 */
object EasyFloat {
    private class FloatWindow(val config: FloatConfig, val root: View, val params: WindowManager.LayoutParams, val windowManager: WindowManager)

    private val windows = mutableMapOf<String, FloatWindow>()

    fun with(context: Context) = Builder(context)

    fun isShow(tag: String?): Boolean = windows.containsKey(tag ?: "")

    fun getFloatView(tag: String?): View? = windows[tag ?: ""]?.config?.layoutView

    fun getPosition(tag: String?): Point? = windows[tag ?: ""]?.let { Point(it.params.x, it.params.y) }

    fun updateFloat(tag: String?, x: Int, y: Int) {
        val window = windows[tag ?: ""] ?: return
        window.params.x = x
        window.params.y = y
        window.windowManager.updateViewLayout(window.root, window.params)
    }

    fun dismiss(tag: String?) {
        val window = windows.remove(tag ?: "") ?: return
        window.windowManager.removeView(window.root)
    }

    /** What a float window reports: the end of a drag. */
    class CallbackBuilder(private val config: FloatConfig) {
        fun dragEnd(action: (View) -> Unit) {
            config.dragEnd = action
        }
    }

    class Builder(private val context: Context) {
        private val config = FloatConfig()

        fun setTag(tag: String?) = apply { config.floatTag = tag }

        fun setLayout(view: View) = apply { config.layoutView = view }

        fun setAnimator(animator: OnFloatAnimator?) = apply { config.floatAnimator = animator }

        fun setShowPattern(pattern: ShowPattern) = apply { config.showPattern = pattern }

        fun setSidePattern(pattern: SidePattern) = apply { config.sidePattern = pattern }

        fun registerCallback(block: CallbackBuilder.() -> Unit) = apply { CallbackBuilder(config).block() }

        /** Adds the window; a second show under a tag already shown does nothing. */
        fun show() {
            val tag = config.floatTag ?: ""
            val view = config.layoutView ?: return
            if (windows.containsKey(tag)) return
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
            ).apply { gravity = Gravity.TOP or Gravity.START }
            val root = DragLayout(context, config, params, windowManager)
            root.addView(view)
            windowManager.addView(root, params)
            windows[tag] = FloatWindow(config, root, params, windowManager)
            config.floatAnimator?.enterAnim(root, params, windowManager, config.sidePattern)?.start()
        }
    }

    /** Lets the children take taps and moves the window once a finger travels past touch slop. */
    @SuppressLint("ViewConstructor")
    private class DragLayout(
        context: Context,
        private val config: FloatConfig,
        private val params: WindowManager.LayoutParams,
        private val windowManager: WindowManager
    ) : FrameLayout(context) {
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX; downY = ev.rawY; startX = params.x; startY = params.y; dragging = false
                }
                MotionEvent.ACTION_MOVE -> if (Math.abs(ev.rawX - downX) > slop || Math.abs(ev.rawY - downY) > slop) dragging = true
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    params.x = startX + (ev.rawX - downX).toInt()
                    params.y = startY + (ev.rawY - downY).toInt()
                    windowManager.updateViewLayout(this, params)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val screenWidth = DisplayUtils.getScreenWidth(context)
                    when (config.sidePattern) {
                        SidePattern.RIGHT -> params.x = screenWidth - width
                        SidePattern.LEFT -> params.x = 0
                        else -> {}
                    }
                    windowManager.updateViewLayout(this, params)
                    dragging = false
                    config.dragEnd?.invoke(this)
                }
            }
            return true
        }
    }
}
