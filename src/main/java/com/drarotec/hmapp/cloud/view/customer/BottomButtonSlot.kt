/*
 * Wraps the activity's BottomButton call as a composable lambda object, for passing as a slot.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.Composable

class BottomButtonSlot(val activity: CloudChangeProjectActivity) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        activity.BottomButton()
    }
}
