/*
 * Renders grid cell i by handing slot i and a click callback to invokeSlotCell. When run, the
 * callback selects the slot in the view model by index rather than by bean.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean

class BuildSlotGridItem(
    private val list: List<CloudSlotTimeBean>,
    private val activity: CloudSlotAppointActivity
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        val slot = list[i]
        CloudSlotAppointActivity.invokeSlotCell(activity, slot) {
            CloudSlotAppointActivity.getViewModel(activity).selectSlot(i)
        }
    }
}
