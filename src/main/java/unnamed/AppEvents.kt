package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events between screens: refresh asks the screens that listen to load again. */
object AppEvents {
    val refresh = MutableSharedFlow<Boolean>()
}
