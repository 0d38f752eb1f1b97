package com.hm.common.widget.refresh

/**
 * State of the load-more footer of a refresh list, and the start state a RefreshLayout is given.
 * The list view models name the same states Idle, Loaded, LoadingMore and NoMoreData.
 */
enum class RefreshConfig {
    Pull, Loading, Success, Error, NoMore, Hidden;

    companion object {
        val Default = Pull
        val Idle = Pull
        val Loaded = Success
        val LoadingMore = Loading
        val NoMoreData = NoMore
    }
}
