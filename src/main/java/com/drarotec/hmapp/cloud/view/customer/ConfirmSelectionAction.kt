/*
 * Confirms the category choice by passing the current values of level1 through level4, in that
 * order, to onConfirm and then calling onDone. Any deeper value may be null, which happens when
 * selection stopped at a shallower level.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean

internal class ConfirmSelectionAction(
    private val onConfirm: (
        CloudProjectTypeBean?,
        CloudProjectTypeBean?,
        CloudProjectTypeBean?,
        CloudProjectTypeBean?,
    ) -> Unit,
    private val onDone: () -> Unit,
    private val level1: MutableState<CloudProjectTypeBean?>,
    private val level2: MutableState<CloudProjectTypeBean?>,
    private val level3: MutableState<CloudProjectTypeBean?>,
    private val level4: MutableState<CloudProjectTypeBean?>,
) : () -> Unit {
    override fun invoke() {
        onConfirm(
            level1.value,
            level2.value,
            level3.value,
            level4.value,
        )
        // onDone runs only after onConfirm has received the values.
        onDone()
    }
}
