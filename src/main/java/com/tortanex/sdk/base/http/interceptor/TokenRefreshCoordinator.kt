/*
 * Makes token refreshes run one at a time. Each caller takes the same lock, runs
 * BaseSDKManager.initToken and blocks until its callback reports the outcome.
 */
package com.tortanex.sdk.base.http.interceptor

import com.tortanex.sdk.base.manager.BaseSDKManager

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

object TokenRefreshCoordinator {
    private val lock = ReentrantLock()

    fun handleTokenExpired(): Boolean {
        lock.withLock {
            return refreshTokenSync()
        }
    }

    private fun refreshTokenSync(): Boolean {
        val latch = CountDownLatch(1)
        var refreshSuccess = false

        // Without an SDK config nothing is refreshed, and false makes CommonInterceptor return the
        // expired response.
        val config = BaseSDKManager.config ?: return false

        BaseSDKManager.initToken(config) { refreshResult ->
            refreshSuccess = refreshResult
            latch.countDown()
        }

        return try {
            // If the callback has not fired within 10 seconds, refreshSuccess is still false. An
            // interrupt restores the flag and also returns false.
            latch.await(10, TimeUnit.SECONDS)
            refreshSuccess
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
    }
}
