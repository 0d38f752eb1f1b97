package unnamed

/**
 * Handles the answers that end the session (not logged in, login expired, forced upgrade): the
 * server's message and code go to DialogEventBus, whose dialog leads to the login screen.
 */
object LoginHandler {
    fun handle(message: String, code: String?) {
        DialogEventBus.post(message, code ?: "")
    }
}
