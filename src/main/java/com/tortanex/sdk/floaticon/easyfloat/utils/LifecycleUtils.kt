package com.tortanex.sdk.floaticon.easyfloat.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Tracks the started activities; App registers it. */
object LifecycleUtils : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<WeakReference<Activity>>()

    /** The most recently created activity still alive, or null. */
    fun getTopActivity(): Activity? {
        activities.removeAll { it.get() == null }
        return activities.lastOrNull()?.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity becomes the top one.
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
