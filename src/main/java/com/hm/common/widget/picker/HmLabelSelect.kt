/*
 * Renders a grid of selectable text labels that keeps its own selection list in Compose state,
 * seeded from the caller's `list` and reported back through `onSelectionChange` after every tap.
 * HmLabelSelect splits `items` into rows of `columns` cells, asks `getDisplayText` for each label,
 * and marks a cell selected when `areEqual` matches it against the current selection.
 * GridLabelItem draws one cell and forwards its click to a handler that builds the new list from
 * SelectionMode and maxSelection. The small extensions wrap reads and writes of that state, and
 * equalsByPredicate decides whether an incoming list differs from the local one.
 */
package com.hm.common.widget.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ceil

/**
 * Draws one rounded, fixed-height cell whose colors follow `selected`; the caller sets its width
 * through `modifier`, here a row weight.
 */
@Composable
private fun GridLabelItem(
    label: String,
    selected: Boolean,
    height: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val bg = if (selected) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.background
    // Selected text is plain white over the primary color; unselected text uses onSurface over the
    // background color.
    val textColor = if (selected) Color.White else MaterialTheme.colorScheme.onSurface

    val interactionSource = remember { MutableInteractionSource() }

    // clip comes before background so the fill takes the 6.dp rounded corners; indication = null
    // removes the press ripple, and Role.Checkbox presents the cell to accessibility services as a
    // toggle.
    Box(
        modifier = modifier
            .height(height)
            .clip(RoundedCornerShape(6.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onClick = onClick
            )
            .background(bg)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // A single line with ellipsis keeps every cell at itemHeight, even for long labels.
        Text(
            text = label,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Reading value through this during composition subscribes the caller, so a later setSelection
 * recomposes the grid.
 */
private fun <T> MutableState<List<T>>.getSelection(): List<T> = this.value
private fun <T> MutableState<List<T>>.setSelection(list: List<T>) {
    this.value = list
}

/**
 * Compares two lists as groups of matches under areEqual, ignoring order: the sizes must agree,
 * and every element on each side must match some element on the other, so [a, b] and [b, a] count
 * as equal.
 */
private fun <T> List<T>.equalsByPredicate(other: List<T>, areEqual: (T, T) -> Boolean): Boolean {
    if (this.size != other.size) return false
    return this.all { a -> other.any { b -> areEqual(a, b) } } &&
            other.all { b -> this.any { a -> areEqual(a, b) } }
}

@Composable
fun <T> HmLabelSelect(
    items: List<T>,
    mode: SelectionMode = SelectionMode.SINGLE,
    list: List<T> = emptyList(),
    onSelectionChange: (List<T>) -> Unit,
    areEqual: (T, T) -> Boolean = { a, b -> a == b },
    columns: Int = 2,
    maxSelection: Int? = null,
    itemHeight: Dp = 40.dp,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    getDisplayText: (T) -> String,
) {
    // Local selection state, reset whenever `list` or `areEqual` changes.
    val selectionState = remember(list, areEqual) { mutableStateOf(list.toList()) }

    // Sync the local selection with `list` only when their contents differ.
    LaunchedEffect(list, areEqual) {
        // A list that is equal, even in another order, leaves the local state as it is.
        if (!selectionState.getSelection().equalsByPredicate(list, areEqual)) {
            selectionState.setSelection(list.toList())
        }
    }

    // 需要的行数（最后一行可能不满，用 Spacer 占位）
    val rowCount = ceil(items.size / columns.toFloat()).toInt()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // With 5 items in 2 columns, ceil(2.5) gives 3 rows, and the last row holds one label and
        // one Spacer; an empty items list gives no rows.
        repeat(rowCount) { rowIndex ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
                verticalAlignment = Alignment.Top
            ) {
                repeat(columns) { colIndex ->
                    val index = rowIndex * columns + colIndex
                    // Cells are filled row by row, so with 2 columns the cell at row 1, column 0
                    // shows items[2].
                    if (index < items.size) {
                        val item = items[index]
                        // The tap handler below uses this value as computed at composition time
                        // and does not check the list again.
                        val selected = selectionState.getSelection().any { areEqual(it, item) }
                        val label = getDisplayText(item)

                        // weight(1f) gives every cell, and every Spacer, an equal share of the row
                        // width left after horizontalSpacing.
                        GridLabelItem(
                            label = label,
                            selected = selected,
                            height = itemHeight,
                            modifier = Modifier.weight(1f),
                            onClick = {
                                val current = selectionState.getSelection()
                                val updated = when (mode) {
                                    // A tap on an unselected item replaces the whole selection
                                    // with that item alone.
                                    SelectionMode.SINGLE -> when {
                                        selected && maxSelection != null && current.size <= maxSelection -> current // 已选中且选中数不超过 maxSelection 时保持不变
                                        selected -> emptyList() // 已选中后取消选中：清空
                                        else -> listOf(item) // 未选中 → 选中：仅保留当前项
                                    }

                                    // A tap on a selected item removes only its first match. For
                                    // an unselected item, when maxSelection is set and reached
                                    // (for example 2 with [a, b] and a tap on c), the list stays
                                    // [a, b], yet onSelectionChange is still called with it.
                                    SelectionMode.MULTI -> {
                                        if (selected) {
                                            val idx =
                                                current.indexOfFirst { areEqual(it, item) }
                                            if (idx != -1) current.toMutableList()
                                                .apply { removeAt(idx) } else current
                                        } else if (maxSelection != null && current.size >= maxSelection) current
                                        else current + item
                                    }
                                }
                                // 先更新本地选中状态，再通知外部。
                                selectionState.setSelection(updated)
                                onSelectionChange(updated)
                            }
                        )
                    } else {
                        // 末行不足时用 Spacer 占位（保持左对齐）
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
