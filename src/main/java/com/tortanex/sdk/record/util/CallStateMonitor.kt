/*
 * Watches the phone's call state and pauses the IdealRecorder singleton whenever a call rings or
 * is answered. A flag tracks whether the line is idle, so the listener hears only the return to
 * idle after a call, never the ringing or offhook events. startMonitoring registers the listener,
 * and stopMonitoring must be called to unregister it.
 */
package com.tortanex.sdk.record.util

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.core.IdealRecorder

class CallStateMonitor constructor(private val context: Context,
    var listener: PhoneStateInterface? = null) {
    interface PhoneStateInterface {
        fun onCallStateChanged(state: Int, incomingNumber: String?)
    }

    private val telephonyManager: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    /**
     * Starts true, so an idle report before any call is not forwarded.
     */
    private var callStateIdle = true

    /**
     * 开始监听手机通话情况
     */
    fun startMonitoring() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * 结束监听手机通话情况
     */
    fun stopMonitoring() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * 手机通话状态监听
     *
     */
    private val phoneStateListener = object: PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            LogX.d("onCallStateChanged $state")
            when (state) {
                //空闲
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (!callStateIdle) {
                        callStateIdle = true
                        // Fires once per call; repeated idle reports are dropped by the flag.
                        listener?.onCallStateChanged(state, incomingNumber)
                    }
                }
                //来电
                TelephonyManager.CALL_STATE_RINGING -> {
                    // Set here and on offhook so that the later idle report is forwarded.
                    callStateIdle = false
                    //暂停录制
                    IdealRecorder.getInstance().pause()
                }
                //接通
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    callStateIdle = false
                    //暂停录制
                    IdealRecorder.getInstance().pause()
                }
                else -> {}
            }
        }
    }
}
