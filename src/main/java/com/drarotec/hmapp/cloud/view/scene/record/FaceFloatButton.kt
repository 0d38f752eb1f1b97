/*
 * Shows a draggable overlay button fixed to the right edge of the screen through WindowManager.
 * The button is a gradient pill holding an icon, a wave view and a label. show builds the view,
 * sets the window parameters, starts collecting recording state to swap the icon for the wave, and
 * attaches a touch listener that treats vertical drags as moves and short presses as clicks. All
 * state lives in this singleton, so only one button exists at a time: show first removes any
 * earlier one, and removeFloatView clears the references and cancels the state collector.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.drarotec.hmapp.R
import com.drarotec.hmapp.light.view.scene.record.RecordingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.CallConfig
import unnamed.LogUtil
import unnamed.SpUtils

@SuppressLint("StaticFieldLeak")
object FaceFloatButton {

    /**
     * Set by show and cleared by removeFloatView; a non-null floatingView is what makes show and
     * removeFloatView treat a button as present.
     */
    private var windowManager: WindowManager? = null
    private var floatingView: View? = null

    private var layoutParams: WindowManager.LayoutParams? = null

    /**
     * Becomes true only after addView succeeds, so a failed add leaves it false.
     */
    private var showing: Boolean = false

    /**
     * initialX and initialY hold the window position at ACTION_DOWN; only initialY is used when
     * moving, because x stays pinned to the right edge.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    /**
     * Becomes true once vertical travel passes 10 px, and then decides whether ACTION_UP counts as
     * a click or as the end of a drag.
     */
    private var moved = false
    private var clickCallback: (() -> Unit)? = null
    private var iconView: ImageView? = null

    private var audioWaveView: AudioWaveView? = null

    /**
     * Set at the end of each drag and not cleared by removeFloatView, so the next show reuses the
     * last dragged height; null means the default height.
     */
    private var savedY: Int? = null


    fun isShowing(): Boolean = showing

    // ----------------- 扩展函数 -----------------
    @SuppressLint("StaticFieldLeak")
    fun Context.dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * Gives a left-edge x for a TOP|START window, e.g. width 1080 px, density 3, margin 12 dp:
     * 1080 - 36 = 1044.
     */
    fun Context.xFromRightMargin(rightMarginDp: Int): Int {
        val dm = resources.displayMetrics
        val rightMarginPx = dpToPx(rightMarginDp)
        return dm.widthPixels - rightMarginPx // 简化版，适合靠右显示
    }

    // ----------------- 创建悬浮按钮 -----------------
    fun createFloatView(context: Context): View {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Values come in x/y pairs per corner: the 99 dp radii round the left side into a
                // half-circle and leave the right side square against the screen edge.
                cornerRadii = floatArrayOf(
                    context.dpToPx(99).toFloat(), context.dpToPx(99).toFloat(), //topLeft
                    0f, 0f,  //topRight
                    0f, 0f, //bottomRight
                    context.dpToPx(99).toFloat(), context.dpToPx(99).toFloat() //bottomLeft
                )
                orientation = GradientDrawable.Orientation.TL_BR
                colors = intArrayOf(
                    "#ED7BFF".toColorInt(),
                    "#417FF9".toColorInt()
                )
            }

            // Left padding is larger (12 dp versus 8 dp) to clear the rounded left end.
            setPadding(context.dpToPx(12), context.dpToPx(8), context.dpToPx(8), context.dpToPx(8))
            elevation = 8f
        }

        // 图标
        iconView = ImageView(context).apply {
            setImageResource(R.mipmap.icon_acoustic)
            layoutParams = LinearLayout.LayoutParams(
                context.dpToPx(20),
                context.dpToPx(20)
            ).apply { gravity = Gravity.CENTER }
            setColorFilter(Color.WHITE)

        }

        // Starts hidden; the state collector shows it in place of the icon only while recording.
        audioWaveView = AudioWaveView(context).apply {
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(
                context.dpToPx(20),
                context.dpToPx(20)
            ).apply { leftMargin = context.dpToPx(0); rightMargin = context.dpToPx(0) }
        }

        // TextView
        val textView = TextView(context).apply {
            text = "AI听"
            textSize = 16f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { leftMargin = context.dpToPx(4) }
        }

        // The icon and the wave share the first slot by toggling visibility, and the label always
        // follows them.
        root.addView(iconView)
        root.addView(audioWaveView)
        root.addView(textView)
        return root
    }

    // ----------------- 显示/移除按钮 -----------------
    fun show(context: Context, onClick: () -> Unit) {
        // Removes any earlier window so repeated calls never stack overlays.
        if (floatingView != null) removeFloatView()
        // Without overlay permission it returns before storing the callback or building any view.
        if (!Settings.canDrawOverlays(context)) {
            LogUtil.log("没有权限")
            return
        }

        clickCallback = onClick

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = createFloatView(context)

        val dm = context.resources.displayMetrics
        layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // On API 26 and above, only TYPE_APPLICATION_OVERLAY is accepted for overlays drawn by
            // an app.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while the button is
            // shown.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            format = PixelFormat.TRANSLUCENT
            gravity = Gravity.TOP or Gravity.START

            x = context.xFromRightMargin(12) // 靠右显示
            // Default height is 400 px above the bottom, floored at 0, e.g. screen height 2340
            // gives y = 1940.
            y = if (savedY != null) savedY!! else (dm.heightPixels - 400).coerceAtLeast(0)
        }

        // 开始监听录音状态
        startListeningRecordingState(context)

        // 触摸监听
        view.setOnTouchListener { v, ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = layoutParams?.x?.toFloat() ?: 0f
                    initialY = layoutParams?.y?.toFloat() ?: 0f
                    touchDownRawX = ev.rawX
                    touchDownRawY = ev.rawY
                    moved = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.rawX - touchDownRawX
                    val dy = ev.rawY - touchDownRawY
                    // Only vertical travel counts as a drag; horizontal finger movement is
                    // ignored.
                    if (kotlin.math.abs(dy) > 10) moved = true
                    if (moved) {
                        layoutParams?.apply {
                            x = context.xFromRightMargin(12) // 始终保持靠右
                            // Clamps the top to between 0 and the screen height minus 40 dp, e.g.
                            // 2340 px at density 3 gives at most 2220.
                            y = (initialY + dy).toInt()
                                .coerceIn(0, dm.heightPixels - context.dpToPx(40))
                        }
                        layoutParams?.let { windowManager?.updateViewLayout(v, it) }
                    }
                    true
                }

                // A press without a drag fires performClick and then the stored callback; a drag
                // only records the final y into savedY.
                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        v.performClick()
                        clickCallback?.invoke()
                    } else {
                        layoutParams?.let { savedY = it.y }
                    }
                    false
                }

                else -> false
            }
        }

        floatingView = view

        // showing mirrors whether addView succeeded, so the manager's isShowing checks follow the
        // real window state.
        try {
            windowManager?.addView(view, layoutParams)
            showing = true
        } catch (e: Exception) {
            e.printStackTrace()
            showing = false
        }
    }

    /**
     * Does nothing when no view is present; on success it resets every reference, so the next show
     * starts from scratch apart from savedY.
     */
    fun removeFloatView() {
        if (floatingView != null) {
            try {
                windowManager?.removeView(floatingView)
                windowManager = null
                floatingView = null
                layoutParams = null
                showing = false
                clickCallback = null
                // Stops the recording-state collector so it no longer touches the discarded views.
                listenJob?.cancel()
                listenJob = null
                iconView = null
                audioWaveView = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ----------------- 监听录音状态 -----------------
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var listenJob: Job? = null

    /**
     * Cancels any earlier collector first, so only one job updates the views at a time.
     */
    fun startListeningRecordingState(context: Context) {
        listenJob?.cancel()
        listenJob = scope.launch {
            // "lightHmc" selects RecordingService. Otherwise the cloud state is observed only when
            // the cloud edition is chosen. With neither, the icon just stays visible.
            when (SpUtils.getString(context, "IS_NEW_HMC")) {
                "lightHmc" -> {
                    // collect suspends until listenJob is cancelled, switching the views on every
                    // state change.
                    RecordingService.realTimeEvents.collect { lb ->
                        when (lb.state) {
                            RecordState.RECORDING -> {
                                iconView?.visibility = View.GONE
                                audioWaveView?.visibility = View.VISIBLE
                            }

                            else -> {
                                iconView?.visibility = View.VISIBLE
                                audioWaveView?.visibility = View.GONE
                            }
                        }
                    }
                }

                else -> {
                    // When this check fails, the job finishes at once and the icon keeps its
                    // initial visibility.
                    if (CallConfig.isNewHmcCloud(context)) {
                        CloudRecordingService.currentState.collect { lb ->
                            when (lb.state) {
                                RecordState.RECORDING -> {
                                    iconView?.visibility = View.GONE
                                    audioWaveView?.visibility = View.VISIBLE
                                }

                                else -> {
                                    iconView?.visibility = View.VISIBLE
                                    audioWaveView?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
