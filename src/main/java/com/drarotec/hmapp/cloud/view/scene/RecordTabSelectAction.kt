/*
 * Tab click callback that reports its fixed index to onSelect when invoked.
 */
package com.drarotec.hmapp.cloud.view.scene

/**
 * 选择面诊记录 tab。
 */
internal class RecordTabSelectAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}
