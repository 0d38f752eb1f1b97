package com.tortanex.sdk.base.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * One lock per record id, so that updates of the same cached record (upload results, status
 * changes) run one after another while other records go on.
 */
object RecordLockManager {
    private val locks = ConcurrentHashMap<String, Any>()

    fun lockOf(recordId: String?): Any = locks.getOrPut(recordId ?: "") { Any() }

    inline fun <T> withLock(recordId: String?, block: () -> T): T = synchronized(lockOf(recordId)) { block() }
}
