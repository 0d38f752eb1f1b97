/*
 * Each call reads the held state through isExpanded and writes back its negation through
 * setExpanded.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * 点击回调包装 - 切换 expanded 状态。
 */
private class ExpandableTextToggleAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setExpanded(expandedState, !isExpanded(expandedState))
    }
}
