/*
 * Resets all four category level slots to null, then calls onCleared followed by onReset.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean

internal class ClearSelectionAction(
    private val onCleared: () -> Unit,
    private val onReset: () -> Unit,
    private val level1: MutableState<CloudProjectTypeBean?>,
    private val level2: MutableState<CloudProjectTypeBean?>,
    private val level3: MutableState<CloudProjectTypeBean?>,
    private val level4: MutableState<CloudProjectTypeBean?>,
) : () -> Unit {
    override fun invoke() {
        level1.value = null
        level2.value = null
        level3.value = null
        level4.value = null
        // Both callbacks run after the slots are cleared, so they see an empty selection.
        onCleared()
        onReset()
    }
}
