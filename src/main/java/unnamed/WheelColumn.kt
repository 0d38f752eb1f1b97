package unnamed

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One wheel of a date or time picker: visibleItems rows of itemHeightDp, the middle row is the
 * choice. Scrolling snaps to a row and reports its index; a new selectedIndex scrolls there.
 */
@Composable
fun WheelColumn(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    visibleItems: Int = 5,
    itemHeightDp: Int = 50,
    onItemSelected: (Int) -> Unit
) {
    val padding = visibleItems / 2
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex.coerceAtLeast(0))
    val report by rememberUpdatedState(onItemSelected)
    LaunchedEffect(selectedIndex, items.size) {
        if (selectedIndex in items.indices && state.firstVisibleItemIndex != selectedIndex) {
            state.scrollToItem(selectedIndex)
        }
    }
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress && items.isNotEmpty()) {
            val index = state.firstVisibleItemIndex.coerceIn(0, items.size - 1)
            if (index != selectedIndex) report(index)
        }
    }
    LazyColumn(
        modifier = modifier.height((itemHeightDp * visibleItems).dp),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state)
    ) {
        items(padding) { Box(Modifier.height(itemHeightDp.dp)) }
        itemsIndexed(items) { index, text ->
            Box(Modifier.fillMaxWidth().height(itemHeightDp.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = text,
                    fontSize = if (index == selectedIndex) 18.sp else 15.sp,
                    color = if (index == selectedIndex) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        items(padding) { Box(Modifier.height(itemHeightDp.dp)) }
    }
}
