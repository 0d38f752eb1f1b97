/*
 * Singleton that runs the system float icon and ties it to audio recording. Filter lists and the
 * icon callback can be set before init. init is guarded by isInit and creates the recorder manager
 * with mRecordingCallback, registers the activity lifecycle callbacks, builds SystemFloatIcon
 * around the recorder manager and initialises CacheUtil. Recording events from the service then
 * update the icon's flash item and drive GlobalTimer. Activity events are forwarded to the icon
 * unless the activity's class is filtered. release clears isInit so that a later init rebuilds
 * everything.
 */
package com.tortanex.sdk.floaticon.icon.system

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.floaticon.callback.FloatIconCallback
import com.tortanex.sdk.floaticon.easyfloat.timer.GlobalTimer
import com.tortanex.sdk.record.service.AudioRecordService

/**
 * 系统悬浮窗管理类
 */
object FloatIconManager {
    /**
     * Fully qualified activity class names for which the icon is hidden on start, with no further
     * check.
     */
    private val filterActivities: MutableList<String> = mutableListOf()
    /**
     * Class names hidden on start only when floatIconCallback.getFilterOnCondition also returns
     * true for that name.
     */
    private val filterActivitiesCondition: MutableList<String> = mutableListOf()

    private var mAudioRecorderManager: FloatIconAudioRecorderManager? = null

    private var isInit = false

    private var systemFloatIcon: SystemFloatIcon? = null

    /**
     * Replaces any earlier list rather than appending, and returns this so calls can be chained.
     */
    fun filterActivities(list: List<String>): FloatIconManager {
        filterActivities.clear()
        filterActivities.addAll(list)
        return this
    }

    fun filterActivitiesOnCondition(list: List<String>): FloatIconManager {
        filterActivitiesCondition.clear()
        filterActivitiesCondition.addAll(list)
        return this
    }

    fun getCurrentFlashItem(): HMFlashItem? {
        return mAudioRecorderManager?.getCurrentRecordItem()
    }

    fun hideSystemFloatIcon() {
        systemFloatIcon?.hide()
    }

    fun init(application: Application) {
        if (isInit.not()) {
            // mRecordingCallback and activityLifecycleCallback are initialised when the object is
            // first accessed, so both already exist here. The recorder manager is created first
            // because SystemFloatIcon takes it as a constructor argument.
            mAudioRecorderManager = FloatIconAudioRecorderManager(mRecordingCallback)
            mAudioRecorderManager?.init(application)
            setLifecycleCallbacks(application)
            systemFloatIcon = SystemFloatIcon(mAudioRecorderManager)
            // Applies a callback that was set before init, while systemFloatIcon was still null.
            floatIconCallback?.let { systemFloatIcon?.setFloatIconCallback(it) }
            CacheUtil.init(application)
            isInit = true
        }
    }

    fun pauseAudioRecord() {
        mAudioRecorderManager?.pauseAudioRecord()
    }

    fun release(application: Application) {
        // mAudioRecorderManager is not nulled here; the next init replaces it with a new instance.
        isInit = false
        mAudioRecorderManager?.release(application)
        removeLifecycleCallbacks(application)
        systemFloatIcon?.hide()
        systemFloatIcon = null
    }

    fun removeLifecycleCallbacks(application: Application?) {
        application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    fun resumeAudioRecord() {
        mAudioRecorderManager?.resumeAudioRecord()
    }

    fun setEnable(enable: Boolean) {
        systemFloatIcon?.setEnable(enable)
    }

    private var floatIconCallback: FloatIconCallback? = null

    fun getFloatIconCallback(): FloatIconCallback? {
        return floatIconCallback
    }

    fun setFloatIconCallback(callback: FloatIconCallback): FloatIconManager {
        floatIconCallback = callback
        // Before init, systemFloatIcon is null, so only the field is stored and init applies it
        // later.
        systemFloatIcon?.setFloatIconCallback(callback)
        return this
    }

    fun showSystemFloatIcon() {
        systemFloatIcon?.showFloatIcon()
    }

    fun stopAudioRecord() {
        mAudioRecorderManager?.stopAudioRecord()
    }

    /**
     * Translates recording service events into icon updates and GlobalTimer state.
     */
    private val mRecordingCallback: AudioRecordService.RecordingCallback =
        object : AudioRecordService.RecordingCallback {

            override fun onCallChangedToResumeRecord(item: HMFlashItem?) {
                floatIconCallback?.onCallChangedToResumeRecord(item)
            }

            // An error only stops the timer; the icon's flash item is left as it was.
            override fun onError(errorCode: Int, message: String) {
                LogX.d("FloatIconManager onError ")
                GlobalTimer.stopTimer()
            }

            override fun onPause(item: HMFlashItem?) {
                LogX.d("FloatIconManager onStart $item")
                systemFloatIcon?.floatIconView?.setFlashItem(item)
                GlobalTimer.apply {
                    // Rebases the timer on the item's recorded duration before pausing, falling
                    // back to 0 when there is no item. For example, an item with duration 12000
                    // sets the escaped time to 12000, and then the timer is paused.
                    resetEscapedTime(item?.duration ?: 0)
                    pauseTimer()
                }
            }

            override fun onResume(item: HMFlashItem?) {
                LogX.d("FloatIconManager onStart $item")
                systemFloatIcon?.floatIconView?.setFlashItem(item)
                GlobalTimer.apply {
                    resetEscapedTime(item?.duration ?: 0)
                    resumeTimer()
                }
            }

            override fun onStart(item: HMFlashItem?) {
                LogX.d("FloatIconManager onStart $item")
                systemFloatIcon?.floatIconView?.setFlashItem(item)
                GlobalTimer.apply {
                    // A new recording always starts counting from zero, whatever the item holds.
                    resetEscapedTime(0)
                    startTimer()
                }
            }

            override fun onStop(item: HMFlashItem?) {
                LogX.d("FloatIconManager onStart $item")
                systemFloatIcon?.floatIconView?.setFlashItem(item)
                // Stop hands the final item to the view and stops the timer without resetting its
                // escaped time.
                GlobalTimer.stopTimer()
            }
        }


    var activityLifecycleCallback: Application.ActivityLifecycleCallbacks = object :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            systemFloatIcon?.onActivityCreated(activity, savedInstanceState)
        }

        // The unconditional list is checked first, so a class in it is hidden even if
        // getFilterOnCondition returns false for it. For the conditional list, a null callback
        // gives null == true, which is false, so the activity is forwarded to the icon instead of
        // being hidden.
        override fun onActivityStarted(activity: Activity) {
            val className = activity.javaClass.name
            if (filterActivities.contains(className)) {
                hideSystemFloatIcon()
            } else if (floatIconCallback?.getFilterOnCondition(className) == true && filterActivitiesCondition.contains(
                    className
                )
            ) {
                hideSystemFloatIcon()
            } else {
                systemFloatIcon?.onActivityStarted(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            systemFloatIcon?.onActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            systemFloatIcon?.onActivityPaused(activity)
        }

        override fun onActivityStopped(activity: Activity) {
            systemFloatIcon?.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            systemFloatIcon?.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            systemFloatIcon?.onActivityDestroyed(activity)
        }
    }

    private fun setLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    /**
     * Runs once on first access to the object, before any of its methods, and calls LogX.init with
     * true.
     */
    init {
        LogX.init(true)
    }
}
