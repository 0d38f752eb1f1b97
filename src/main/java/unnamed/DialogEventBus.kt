package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries (message, code) pairs for the dialog that sends the user back to login; every started
 * BaseComposeActivity collects them. Events sent while no screen collects are dropped.
 */
object DialogEventBus {
    private val dialogEvents = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)

    fun getDialogEvents(): SharedFlow<Pair<String, String>> = dialogEvents.asSharedFlow()

    fun post(message: String, code: String) {
        dialogEvents.tryEmit(message to code)
    }
}
