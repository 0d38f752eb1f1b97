/*
 * Base for a foreground recording service that subclasses extend by supplying network-change
 * handlers and, optionally, a call-state monitor. onCreate starts the call-state monitor when
 * phone-state permission is granted, creates the notification channel, puts the service in the
 * foreground (with a microphone type on Android 11 and later), then registers a network callback.
 * Network availability and loss are forwarded to the abstract onNetworkAvailable and
 * onNetworkLost. onDestroy stops the monitor and unregisters the callback, and the
 * isRegisterNetworkRequest flag keeps at most one registration active.
 */
package com.tortanex.sdk.record.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.R
import com.tortanex.sdk.record.util.CallStateMonitor

abstract class BaseRecordService : Service() {
    companion object {
        const val CHANNEL_ID = "RecordingServiceChannel"
    }

    private fun createNotificationChannel() {
        // notification for Android 8.0 以上要设置 Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW makes the channel's notifications play no sound. The channel has to
            // exist before startForeground posts its notification on API 26 and later.
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.audio_record_notification_title),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(serviceChannel)
        }
    }

    // 获取Notification
    private fun getNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.audio_record_notification_title))
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()
    }

    /**
     * onAvailable and onLost fire for each network that matches the default request. With Wi-Fi
     * and cellular both up, losing one still calls onNetworkLost while the other stays connected.
     */
    private val networkReceiver = object : ConnectivityManager.NetworkCallback() {
        // 网络从无到有变化时回调
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            onNetworkAvailable()
        }

        // 网络的连接类型发生改变的时候回调
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // Wi-Fi 网络
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // 移动网络
            }
        }

        // 网络从有到无变化时回调
        override fun onLost(network: Network) {
            super.onLost(network)
            onNetworkLost()
        }
    }

    private var isRegisterNetworkRequest: Boolean = false

    abstract fun onNetworkLost()
    abstract fun onNetworkAvailable()
    private fun registerNetworkReceiver() {
        if (isRegisterNetworkRequest) return
        try {
            // The flag is set before registering so that a repeated call returns early. It is
            // cleared again if registration throws, which lets a later call retry.
            isRegisterNetworkRequest = true
            val networkRequest = NetworkRequest.Builder()
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.registerNetworkCallback(networkRequest.build(), networkReceiver)
        } catch (e: Exception) {
            isRegisterNetworkRequest = false
            e.printStackTrace()
        }
    }

    private fun unregisterNetworkReceiver() {
        try {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.unregisterNetworkCallback(networkReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The flag is cleared in finally so that a later registration can proceed even if
            // unregistering threw, as it does for a callback that was never registered.
            isRegisterNetworkRequest = false
        }
    }


    fun checkPhoneStatePermission(): Boolean {
        val requiredPermissions = listOf(
            Manifest.permission.READ_PHONE_STATE,
        )

        // all() returns true only when every listed permission is granted. With the single
        // READ_PHONE_STATE entry, this is that one check.
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * This stays null here, so startMonitor and onDestroy act on it only if a subclass assigns it;
     * in onCreate, it must be assigned before super.onCreate() runs.
     */
    var callStateMonitor: CallStateMonitor? = null

    override fun onCreate() {
        super.onCreate()
        // 启动监听
        startMonitor()

        createNotificationChannel()
        // call startForeground with FOREGROUND_SERVICE_TYPE_MICROPHONE type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The notification id must be non-zero. On API 30 and later, the microphone type
            // passed here must also be declared as the service's foregroundServiceType in the
            // manifest.
            startForeground(
                1,
                getNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(
                1,
                getNotification()
            )
        }
        registerNetworkReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        callStateMonitor?.stopMonitoring()
        unregisterNetworkReceiver()
        LogX.d("AudioRecordService onDestroy()")
    }

    fun startMonitor() {
        // Without READ_PHONE_STATE the monitor is not started; a log line is the only record, and
        // nothing retries later.
        if (checkPhoneStatePermission()) {
            LogX.d("AudioRecordService startMonitor()")
            callStateMonitor?.startMonitoring()
        } else {
            LogX.d("AudioRecordService checkPhoneStatePermission failed")
        }
    }
}
