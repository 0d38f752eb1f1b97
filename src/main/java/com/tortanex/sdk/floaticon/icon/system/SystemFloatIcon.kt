/*
 * Shows one overlay floating icon above the activity that most recently started, and ties it to an
 * audio recorder manager. As an activity lifecycle callback, onActivityStarted stores that
 * activity weakly and, while enabled, calls showFloatIcon. That method builds a
 * NoteAIFloatIconView, shows it through EasyFloat under a single tag, places it on the right edge
 * and registers a timer listener. Clicks are passed to the FloatIconCallback or the recorder
 * manager, and hide undoes the listeners and dismisses the window.
 */
package com.tortanex.sdk.floaticon.icon.system

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.floaticon.callback.FloatIconCallback
import com.tortanex.sdk.floaticon.easyfloat.EasyFloat
import com.tortanex.sdk.floaticon.easyfloat.enums.ShowPattern
import com.tortanex.sdk.floaticon.easyfloat.enums.SidePattern
import com.tortanex.sdk.floaticon.easyfloat.timer.GlobalTimer
import com.tortanex.sdk.floaticon.easyfloat.timer.TimerListener
import com.tortanex.sdk.floaticon.easyfloat.timer.TimerUtils
import com.tortanex.sdk.floaticon.easyfloat.utils.DisplayUtils
import com.tortanex.sdk.floaticon.easyfloat.utils.FloatIconUtil
import com.tortanex.sdk.floaticon.widget.NoteAIFloatIconView
import java.lang.ref.WeakReference
import java.util.UUID

class SystemFloatIcon(
    var audioRecorderManager: FloatIconAudioRecorderManager?
) : Application.ActivityLifecycleCallbacks {

    private var floatIconCallback: FloatIconCallback? = null

    private var ref: WeakReference<Activity>? = null

    /**
     * Created lazily, once per instance, so every EasyFloat lookup by this object targets the same
     * window, and separate instances get different tags.
     */
    private val ICON_TAG by lazy { UUID.randomUUID().toString() }

    private var enable: Boolean = true

    /**
     * Enabling still needs a started activity in ref and overlay permission, so calling
     * setEnable(true) before any activity starts shows nothing until onActivityStarted runs.
     */
    fun setEnable(enable: Boolean) {
        this.enable = enable
        if (enable) {
            showFloatIcon()
        } else {
            hide()
        }
    }

    fun setFloatIconCallback(callback: FloatIconCallback) {
        floatIconCallback = callback
    }

    private val timerListener = object : TimerListener {
        override fun onTimeUpdated(seconds: Int) {
            // The tick is ignored when no window exists for the tag or the view is not a
            // NoteAIFloatIconView.
            EasyFloat.getFloatView(ICON_TAG)?.let { view ->
                (view as? NoteAIFloatIconView)?.setTimeValue(TimerUtils.formatSeconds(seconds))
            }
        }

        override fun onTimerStopped() {

        }
    }

    private val onFloatIconClickListener = object : NoteAIFloatIconView.OnFloatIconClickListener {
        override fun onToCustomerListClicked(context: Context) {
            floatIconCallback?.onToCustomerListClicked(context)
        }

        override fun onToDetailClicked(item: HMFlashItem?, context: Context) {
            floatIconCallback?.onToDetailClicked(item, context)
        }

        override fun onPauseClicked() {
            audioRecorderManager?.pauseAudioRecord()
        }

        override fun onResumeClicked() {
            audioRecorderManager?.resumeAudioRecord()
        }

        override fun onStopClicked() {
            audioRecorderManager?.stopAudioRecord()
        }

        override fun onExpand() {

        }

        override fun onCollapse() {

        }

    }

    fun hide() {
        // The click and timer listeners are detached before dismissing, so clicks and ticks no
        // longer reach this object.
        val view = EasyFloat.getFloatView(ICON_TAG) as NoteAIFloatIconView?
        view?.setOnFloatIconClickListener(null)
        GlobalTimer.unregisterListener(timerListener)
        EasyFloat.dismiss(ICON_TAG)
    }

    val floatIconView: NoteAIFloatIconView?
        get() {
            return EasyFloat.getFloatView(ICON_TAG) as NoteAIFloatIconView?
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogX.d("onActivityCreated() ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        // Held weakly so this callback does not keep the activity reachable after it ends.
        ref = WeakReference(activity)
        if (enable) showFloatIcon()
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun showFloatIcon() {
        // This guard keeps one window per tag. When another activity starts while the icon is
        // showing, ref is updated but the existing window is neither rebuilt nor moved.
        if (!EasyFloat.isShow(ICON_TAG)) {
            val activity = ref?.get() ?: return
            // Without overlay permission nothing is shown, and the timer listener is not
            // registered.
            if (Settings.canDrawOverlays(activity)) {
                val view = NoteAIFloatIconView(activity)
                view.setFlashItem(audioRecorderManager?.getCurrentRecordItem())
                view.setOnFloatIconClickListener(onFloatIconClickListener)
                EasyFloat.with(activity)
                    .setTag(ICON_TAG)
                    .setLayout(view)
                    .setAnimator(null)
                    .registerCallback {
                        // 监听拖动结束位置
                        dragEnd {
                            // Saves the position after a drag so that a later showFloatIcon can
                            // reuse its y coordinate.
                            FloatIconUtil.savePoint(ICON_TAG)
                        }
                    }
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setSidePattern(SidePattern.RIGHT)
                    .show()

                val screenSize = DisplayUtils.getScreenSize(activity)
                val point = FloatIconUtil.point
                // x is the screen width minus the view width. y falls back to half the screen
                // height when no positive y was saved, for example 1200 on a screen 2400 pixels
                // tall.
                EasyFloat.updateFloat(
                    ICON_TAG,
                    screenSize.x - view.width,
                    if (point.y > 0) point.y else screenSize.y / 2
                )

                // Registered only when a new window was created. hide unregisters it.
                GlobalTimer.registerListener(timerListener)
            }
        }
    }
}
