package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that network and disk work is moved to.
 */
object AppDispatchers {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
