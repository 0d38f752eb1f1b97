/*
 * Runs on every text layout pass. It stores the laid-out line count through setLineCount and sets
 * the held expanded flag through markExpanded.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * onTextLayout 回调包装 - 从 layoutResult.lineCount 更新行数，并标记 expanded = true。
 */
private class ExpandableTextLineCountListener(
    private val lineCountState: MutableState<Int>,
    private val expandedState: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        setLineCount(lineCountState, layoutResult.lineCount)
        // Expanded is set to true on each layout, whatever the line count.
        markExpanded(expandedState, true)
    }
}
