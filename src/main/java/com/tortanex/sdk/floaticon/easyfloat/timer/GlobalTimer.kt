/*
 * Keeps one process-wide seconds counter on the main thread: startTimer posts a runnable that,
 * while not paused, increments the count, pushes it to weakly held listeners and reposts itself
 * every 1000 ms. stopTimer cancels the runnable, zeroes the count and sends a stop callback.
 */
package com.tortanex.sdk.floaticon.easyfloat.timer

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

object GlobalTimer {
    private var isRunning = false
    private var isPause = false
    private var elapsedTime = 0
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableSetOf<WeakReference<TimerListener>>()

    private val updateRunnable = object : Runnable {
        override fun run() {
            if (isRunning) {
                if (!isPause){
                    elapsedTime++
                    notifyListeners()
                }
                // The runnable reposts itself even while paused, so resuming picks up the existing
                // one-second cadence.
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun registerListener(listener: TimerListener) {
        listeners.add(WeakReference(listener))
    }

    fun unregisterListener(listener: TimerListener) {
        listeners.removeAll { it.get() == listener }
    }

    fun startTimer() {
        // This guard stops a second call from posting a duplicate runnable, which would double the
        // tick rate.
        if (!isRunning) {
            isRunning = true
            elapsedTime = 0
            handler.post(updateRunnable)
        }
    }

    fun pauseTimer(){
        isPause = true
    }

    fun resumeTimer(){
        isPause = false
    }

    fun stopTimer() {
        isRunning = false
        isPause = false
        handler.removeCallbacks(updateRunnable)
        elapsedTime = 0
        listeners.forEach { it.get()?.onTimerStopped() }
    }

    fun resetEscapedTime(escapedTimeDuration: Long){
        // Milliseconds are truncated to whole seconds, so 2500 becomes 2.
        elapsedTime = (escapedTimeDuration / 1000).toInt()
    }

    private fun notifyListeners() {
        // Remove listeners with GC-ed references
        listeners.removeAll { it.get() == null }

        listeners.forEach { it.get()?.onTimeUpdated(elapsedTime) }
    }
}
