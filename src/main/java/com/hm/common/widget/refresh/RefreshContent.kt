package com.hm.common.widget.refresh

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

/**
 * The scrolling part of a RefreshLayout: the caller's own content, a staggered grid or a list with
 * the load-more footer. With enabled, reaching a row for which canLoadMore(last visible index,
 * row count) holds calls onComplete, which loads the next page.
 */
@Composable
fun RefreshContent(
    enabled: Boolean,
    lazyListState: LazyListState?,
    lazyStaggeredGridState: LazyStaggeredGridState?,
    config: RefreshConfig,
    onComplete: () -> Unit,
    canLoadMore: (Int, Int) -> Boolean,
    content: (@Composable () -> Unit)?,
    staggeredGridContent: LazyStaggeredGridScope.() -> Unit,
    listContent: LazyListScope.() -> Unit
) {
    if (content != null) {
        content()
        return
    }
    val check by rememberUpdatedState(canLoadMore)
    if (lazyStaggeredGridState != null) {
        val atEnd by remember(lazyStaggeredGridState) {
            derivedStateOf {
                val info = lazyStaggeredGridState.layoutInfo
                check(info.visibleItemsInfo.lastOrNull()?.index ?: -1, info.totalItemsCount)
            }
        }
        LaunchedEffect(atEnd, enabled) {
            if (enabled && atEnd) onComplete()
        }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = lazyStaggeredGridState,
            content = staggeredGridContent
        )
        return
    }
    val listState = lazyListState ?: rememberLazyListState()
    val atEnd by remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            check(info.visibleItemsInfo.lastOrNull()?.index ?: -1, info.totalItemsCount)
        }
    }
    LaunchedEffect(atEnd, enabled) {
        if (enabled && atEnd) onComplete()
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        listContent()
        if (enabled && config != RefreshConfig.Hidden) {
            item { LoadMore(status = config, state = listState, onRetry = onComplete) }
        }
    }
}
