/*
 * GlobalTimer calls these on the main thread, once per counted second and again on stop.
 */
package com.tortanex.sdk.floaticon.easyfloat.timer

interface TimerListener {
    fun onTimeUpdated(seconds: Int)
    fun onTimerStopped()
}
