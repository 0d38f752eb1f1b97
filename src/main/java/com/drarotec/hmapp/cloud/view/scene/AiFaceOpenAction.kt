package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

/**
 * Marks the AI face screen as open.
 */
private class AiFaceOpenAction(
    private val aiFaceOpen: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Sets the shared flag to true through the activity helper, like the filter panel action.
     */
    override fun invoke() = CloudSceneActivity.setAiFaceVisible(aiFaceOpen, true)
}
