/*
 * Compose effect result that unregisters the recording receiver when the effect is disposed.
 */
package com.drarotec.hmapp.record

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class RecordingReceiverDisposable : DisposableEffectResult {
    private val context: Context
    private val receiver: RecordingFinishedReceiver
    constructor(context: Context, receiver: RecordingFinishedReceiver) {
        this.context = context
        this.receiver = receiver
    }

    override fun dispose() {
        // The receiver must be registered on this same context, or unregisterReceiver throws.
        context.unregisterReceiver(receiver)
    }
}
