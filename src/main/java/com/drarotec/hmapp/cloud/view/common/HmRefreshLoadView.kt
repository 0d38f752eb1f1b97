package com.drarotec.hmapp.cloud.view.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.hm.common.widget.refresh.RefreshConfig
import com.hm.common.widget.refresh.RefreshLayout
import unnamed.LoadState

/**
 * A paged list of a BaseListViewModel: pull down to refresh, scroll to the end to load the next
 * page. loadState is the model's uiState, config its loadState (the footer), isLoading its
 * refresh flag. Before the first answer a spinner shows; a failure shows its text, a tap on it
 * refreshes; an empty answer shows emptyContent. header, when given, stands above the rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> HmRefreshLoadView(
    loadState: LoadState<T>,
    modifier: Modifier = Modifier,
    config: RefreshConfig = RefreshConfig.Default,
    isLoading: Boolean = false,
    hasMore: Boolean = false,
    enableRefresh: Boolean = true,
    enableLoadMore: Boolean = true,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    header: (@Composable () -> Unit)? = null,
    emptyContent: @Composable () -> Unit = { EmptyViewScreen() },
    itemContent: @Composable (T, Int) -> Unit
) {
    when (loadState) {
        is LoadState.Idle -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is LoadState.Error -> EmptyViewScreen(loadState.message, modifier.clickable(onClick = onRefresh))
        is LoadState.Success -> RefreshLayout(
            modifier = modifier,
            enabled = enableLoadMore,
            refreshing = enableRefresh && isLoading,
            config = config,
            onRefresh = { if (enableRefresh) onRefresh() },
            onComplete = onLoadMore,
            canLoadMore = { last, total -> hasMore && total > 0 && last >= total - 1 },
            content = if (loadState.items.isEmpty()) {
                {
                    Column {
                        header?.invoke()
                        emptyContent()
                    }
                }
            } else null
        ) {
            header?.let { item { it() } }
            itemsIndexed(loadState.items) { index, item -> itemContent(item, index) }
        }
    }
}
