package unnamed

/**
 * The state of a paged list: nothing loaded yet, the rows loaded so far, or the failure's text.
 */
sealed class LoadState<out T> {
    object Idle : LoadState<Nothing>()

    data class Success<T>(
        val items: List<T>,
        val hasMore: Boolean,
        val isRefreshing: Boolean,
        val isLoadingMore: Boolean
    ) : LoadState<T>()

    data class Error(val message: String) : LoadState<Nothing>()
}
