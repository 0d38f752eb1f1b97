/*
 * Wraps caller content in a pull-to-refresh layout with a header that slides down above it. The
 * caller's refreshing flag is copied into a shared refresh state. A second effect reacts to that
 * state by calling onRefresh, or by showing a completed header and then animating back to zero.
 * The state's nested scroll connection is installed on the layout, and a custom Layout moves both
 * children by the state's currentOffset.
 */
package com.hm.common.widget.refresh

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import unnamed.rememberRefreshState

/**
 * Only the list, grid and content parameters go to RefreshContent; the header is driven entirely
 * by the refresh state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    lazyListState: LazyListState? = null,
    lazyStaggeredGridState: LazyStaggeredGridState? = null,
    refreshing: Boolean = false,
    config: RefreshConfig = RefreshConfig.Default,
    behavior: TopAppBarScrollBehavior? = null,
    onRefresh: () -> Unit = {},
    onComplete: () -> Unit = {},
    canLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    staggeredGridContent: LazyStaggeredGridScope.() -> Unit = {},
    content: (@Composable () -> Unit)? = null,
    listContent: LazyListScope.() -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    // This state is shared by both effects, the header and the measure block, and is created with
    // this composition's coroutine scope.
    val state = rememberRefreshState(scope)
    // When the caller stops refreshing while the header is still visible, complete is set before
    // state.isRefreshing changes, so the header already shows the completed state when the effect
    // below reacts.
    LaunchedEffect(refreshing) {
        if (!refreshing && state.isRefreshing && state.currentOffset > 0f) {
            state.isRefreshComplete = true
        }
        state.isRefreshing = refreshing
    }
    // The key is isRefreshing, so each change of the flag restarts this effect and cancels any
    // coroutine still running from the previous run.
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) {
            state.isIdle = false
            state.isRefreshComplete = false
            // onRefresh is called each time this effect starts with isRefreshing set to true.
            onRefresh()
        } else {
            if (state.currentOffset > 0f) {
                // Show the completed state before collapsing the header
                state.isRefreshComplete = true
                // If refreshing becomes true during this 800 ms pause, the restart cancels the
                // pause, so the header does not collapse.
                delay(800)
                state.isRefreshComplete = false
                state.animateOffsetTo(0f)
            } else {
                // The header is not visible here, so there is no completed state to show first.
                state.animateOffsetTo(0f)
            }
        }
    }
    Layout(
        modifier = modifier
            .clipToBounds()
            .fillMaxSize()
            .nestedScroll(state.connection)
            .let { if (behavior != null) it.nestedScroll(behavior.nestedScrollConnection) else it },
        content = {
            RefreshContent(
                enabled = enabled,
                lazyListState = lazyListState,
                lazyStaggeredGridState = lazyStaggeredGridState,
                config = config,
                onComplete = onComplete,
                canLoadMore = canLoadMore,
                content = content,
                staggeredGridContent = staggeredGridContent,
                listContent = listContent
            )
            RefreshHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                state = state
            )
        }
    ) { measurables, constraints ->
        val contentPlaceable = measurables[0].measure(constraints)
        // Children are read by position: index 0 is the content and index 1 is the header.
        // minHeight is set to 0 so the header keeps its own 52.dp height.
        val headerPlaceable = measurables.getOrNull(1)?.measure(
            constraints.copy(minHeight = 0, maxHeight = constraints.maxHeight)
        )
        // The header's pixel height is written into the state on every measure pass, for example
        // 52.dp at density 2 gives 104f.
        state.offset = headerPlaceable?.height?.toFloat() ?: 0f
        layout(constraints.maxWidth, constraints.maxHeight) {
            // With currentOffset 60.4, the content is placed at y 60 and the header at -104 + 60 =
            // -44, so clipToBounds hides its top 44 pixels.
            contentPlaceable.placeRelative(0, state.currentOffset.roundToInt())
            // The header sits directly above the content and moves with it
            headerPlaceable?.placeRelative(
                0,
                -headerPlaceable.height + state.currentOffset.roundToInt()
            )
        }
    }
}
