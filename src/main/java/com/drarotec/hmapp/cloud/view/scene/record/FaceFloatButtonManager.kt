/*
 * Decides when the FaceFloatButton overlay appears, based on activity and process lifecycle
 * events. init registers a single instance as a process lifecycle observer and as activity
 * callbacks. A resume schedules an update 300 ms later, which shows the button on the current
 * activity unless that activity's class name is listed. Moving to the background removes the
 * button after 100 ms. Taps are forwarded to the listener with the activity current at tap time.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference
import unnamed.ClickGuard
import unnamed.OnFloatingButtonClickListener

/**
 * Built only through init with the application context, so holding it does not pin an activity.
 */
class FaceFloatButtonManager private constructor(private val context: Context) : DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: FaceFloatButtonManager? = null
        private var foreground = true
        /**
         * Counts started minus stopped activities, never below 0; zero means no activity is
         * visible.
         */
        private var activityCount = 0
        /**
         * Shared by every scheduled update and removal; removeCallbacksAndMessages(null) drops all
         * of them at once.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Weak, so a destroyed activity can be collected even if no callback clears this
         * reference.
         */
        private var currentActivityRef: WeakReference<Activity>? = null
        private var clickListener: OnFloatingButtonClickListener? = null
        /**
         * Full Java class names of the activities where the button is hidden; replaced as a whole
         * by setClassNames.
         */
        private val classNames: MutableSet<String> = mutableSetOf()

        val currentActivity: Activity?
            get() = currentActivityRef?.get()

        /**
         * Double-checked locking keeps registration to the first call only, so callbacks are never
         * added twice.
         */
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = FaceFloatButtonManager(context.applicationContext)
                        ProcessLifecycleOwner.get().lifecycle.addObserver(instance!!)
                        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                            instance!!
                        )
                    }
                }
            }
        }

        fun setClassNames(classNames: List<String>) {
            FaceFloatButtonManager.classNames.clear()
            FaceFloatButtonManager.classNames.addAll(classNames)
        }

        fun setOnFloatingButtonClickListener(listener: OnFloatingButtonClickListener?) {
            clickListener = listener
        }

        fun dismissFloatButton() {
            if (FaceFloatButton.isShowing()) FaceFloatButton.removeFloatView()
        }
    }

    // Activity 检查是否在列表
    private fun isClassListed(activity: Activity): Boolean {
        val currentClassName = activity.javaClass.name
        return classNames.contains(currentClassName)
    }

    // 更新悬浮按钮
    private fun updateFloatButton() {
        if (!Settings.canDrawOverlays(context)) return
        // Without a current activity there is nothing to attach the overlay to.
        val activity = currentActivity ?: return

        // 当前界面在列表里，不显示悬浮按钮
        if (isClassListed(activity)) {
            // On a listed activity, any visible button is removed.
            if (FaceFloatButton.isShowing()) FaceFloatButton.removeFloatView()
            return
        }
        // 界面没在列表，但按钮已经显示，什么都不做
        if (FaceFloatButton.isShowing()) return

        // 后台不显示
        if (activityCount == 0) return

        // 只在当前界面显示一个按钮
        FaceFloatButton.show(activity) {
            // ClickGuard drops rapid repeat taps, and the listener receives the activity current
            // at tap time, not the one the button was shown on.
            if (ClickGuard.isFastClick()) return@show
            val current = currentActivity ?: return@show
            clickListener?.onClick(current)
        }
    }

    // 生命周期回调
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivityRef?.let { if (it.get() == activity) currentActivityRef = null }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        // Only the last resume in a quick sequence triggers an update, e.g. when moving from
        // activity A to B.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ updateFloatButton() }, 300L)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        currentActivityRef = WeakReference(activity)
        // Also cancels a removal that onStop posted less than 100 ms earlier, so a quick return to
        // the app keeps the button.
        mainHandler.removeCallbacksAndMessages(null)
        // 不在这里显示按钮，等 onActivityResumed
    }

    override fun onActivityStopped(activity: Activity) {
        if (activityCount > 0) activityCount--
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        foreground = true
        // Posted without clearing earlier messages, so it can run alongside the update posted by
        // onActivityResumed; the isShowing check keeps that from adding a second button.
        mainHandler.postDelayed({ updateFloatButton() }, 200L)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foreground = false
        // The short delay lets an immediately following onActivityStarted cancel the removal.
        mainHandler.postDelayed({ FaceFloatButton.removeFloatView() }, 100L)
    }
}
