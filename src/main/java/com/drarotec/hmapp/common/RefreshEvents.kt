package com.drarotec.hmapp.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Tells open lists that a record was saved on another screen, so they load again.
 */
class RefreshEvents private constructor() {
    private val events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun refreshFlow(): SharedFlow<Boolean> = events

    fun notifySaved() {
        events.tryEmit(true)
    }

    companion object {
        val instance = RefreshEvents()
    }
}
