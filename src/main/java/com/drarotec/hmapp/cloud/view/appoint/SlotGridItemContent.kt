/*
 * Composable grid item lambda that looks up the slot at the given index and hands drawing to
 * CloudNoSlotAppointActivity.callSlotCell together with a click handler.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean

/** 号位格子项内容，点击时切换该号位 */
private class SlotGridItemContent(
    private val list: List<CloudSlotTimeBean>,
    private val activity: CloudNoSlotAppointActivity,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, i: Int) {
        val slot = list[i]
        // The handler toggles by index i, so the view model's slot list must keep this list's
        // order.
        CloudNoSlotAppointActivity.callSlotCell(activity, slot) { CloudNoSlotAppointActivity.getViewModel(activity).toggleSlot(i) }
    }
}
