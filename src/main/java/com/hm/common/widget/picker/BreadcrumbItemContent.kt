/*
 * Builds the item renderer for breadcrumb segments, where each segment shows a dimmed " > "
 * separator before its name. Every segment except the one at the end of the path is clickable and
 * tinted primary.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * Names come from pairs by index, but the last segment is found by comparing against
 * path.lastIndex, so both lists must line up. With a three-node path, lastIndex is 2, so only
 * indices 0 and 1 react to taps.
 */
fun breadcrumbItemContent(
    pairs: List<Pair<Int, String>>,
    path: List<*>,
    onItemClick: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val (_, name) = pairs[index]

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = " > ",
            style = MaterialTheme.typography.bodyMedium,
            fontSize = 14.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )

        Text(
            text = name,
            modifier = if (index != path.lastIndex) {
                Modifier.clickable { onItemClick(index) }
            } else {
                Modifier
            },
            style = MaterialTheme.typography.bodyMedium,
            fontSize = 14.sp,
            color = if (index == path.lastIndex) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.primary
            }
        )
    }
}
