/*
 * Lays out key-value items in rows. groupIntoRows first splits the items, in order, into
 * full-width Single rows and Group rows of up to maxColumnsPerRow items. Each row is then drawn as
 * a Row of KeyValueCell. Null values show as "--". Each cell draws its key, then either custom
 * content or the value text.
 */
package com.hm.common.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import unnamed.FlowTextItem
import unnamed.LogUtil

@Composable
fun FlowText(
    items: List<FlowTextItem>,
    modifier: Modifier = Modifier,
    maxColumnsPerRow: Int = 2,
    spacing: Dp = 4.dp,
    keyFontSize: TextUnit = 12.sp,
    valueFontSize: TextUnit = 12.sp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are rebuilt from items on each recomposition, and each row adds `spacing` below
        // itself.
        val rows = groupIntoRows(items, maxColumnsPerRow)

        rows.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                when (row) {
                    is FlowRowItem.Single -> {
                        // The same "--" fallback is used both as the shown value and as fullText.
                        val displayValue = row.item.value ?: "--"
                        KeyValueCell(
                            key = row.item.key,
                            value = displayValue,
                            modifier = Modifier.fillMaxWidth(),
                            keyFontSize = keyFontSize,
                            valueFontSize = valueFontSize,
                            color = row.item.color,
                            maxLines = row.item.maxLines,
                            fullText = displayValue,
                            onFullTextClick = { fullText -> LogUtil.log(fullText) },
                            row.item.content
                        )
                    }

                    is FlowRowItem.Group -> {
                        val items = row.items
                        // In both branches every cell ends up with weight 1f, because getOrElse
                        // supplies 1f past the one-entry list; a lone leftover item therefore
                        // fills the whole row.
                        val weightList = if (items.size == maxColumnsPerRow) {
                            List(maxColumnsPerRow) { 1f }
                        } else {
                            listOf(1f)
                        }

                        items.forEachIndexed { itemIndex, item ->
                            val displayValue = item.value ?: "--"

                            KeyValueCell(
                                key = item.key,
                                value = displayValue,
                                modifier = Modifier.weight(weightList.getOrElse(itemIndex) { 1f }),
                                keyFontSize = keyFontSize,
                                valueFontSize = valueFontSize,
                                color = item.color,
                                maxLines = item.maxLines,
                                fullText = displayValue,
                                onFullTextClick = { fullText -> LogUtil.log(fullText) },
                                item.content
                            )

                            if (itemIndex < items.size - 1) {
                                // With two cells the widths split 1 : 0.1 : 1, so each cell gets
                                // 1/2.1 of the row, about 47.6%.
                                Spacer(modifier = Modifier.weight(0.1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun KeyValueCell(
    key: String,
    value: String,
    modifier: Modifier = Modifier,
    keyFontSize: TextUnit,
    valueFontSize: TextUnit,
    color: Color?,
    maxLines: Int,
    fullText: String,
    onFullTextClick: (String) -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The key keeps its natural width plus 4dp end padding, while the value takes the rest
        // through weight(1f). A long value therefore ellipsizes after maxLines instead of
        // squeezing the key.
        Text(
            text = key,
            modifier = Modifier.padding(end = 4.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            fontSize = keyFontSize
        )
        // Custom content replaces the value text when given
        if (content != null) {
            // The content gets no weight here and sizes itself inside the Row.
            content.invoke()
        } else {
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = color ?: MaterialTheme.colorScheme.onSurface,
                fontSize = valueFontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Single holds one item that takes the full width; Group holds consecutive non-full-row items
 * shown side by side.
 */
private sealed class FlowRowItem {
    data class Single(val item: FlowTextItem) : FlowRowItem()
    data class Group(val items: List<FlowTextItem>) : FlowRowItem()
}

private fun groupIntoRows(
    items: List<FlowTextItem>,
    maxColumnsPerRow: Int
): List<FlowRowItem> {
    val rows = mutableListOf<FlowRowItem>()
    val currentRow = mutableListOf<FlowTextItem>()

    // Items are walked once, in order. With max 2 and items A, B(full), C, D, E, the result is
    // Group[A], Single[B], Group[C, D], Group[E].
    items.forEach { item ->
        if (item.isFullRow) {
            if (currentRow.isNotEmpty()) {
                // A full-row item first flushes the pending partial group so that the earlier
                // items stay above it; toList copies the group, because currentRow is cleared and
                // reused.
                rows.add(FlowRowItem.Group(currentRow.toList()))
                currentRow.clear()
            }
            rows.add(FlowRowItem.Single(item))
        } else {
            currentRow.add(item)
            // The size is at least 1 after add, so a maxColumnsPerRow of 0 or less never matches.
            // All non-full items then collect into one group until a full-row item or the end of
            // the list.
            if (currentRow.size == maxColumnsPerRow) {
                rows.add(FlowRowItem.Group(currentRow.toList()))
                currentRow.clear()
            }
        }
    }

    // The trailing partial group is flushed here, so its items are kept even when it has fewer
    // than maxColumnsPerRow entries.
    if (currentRow.isNotEmpty()) {
        rows.add(FlowRowItem.Group(currentRow.toList()))
    }

    return rows
}
