/*
 * Removes one item from the dialog's selection by itemId and writes the filtered list back through
 * the activity companion.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

internal class RemoveItemAction(
    private val detail: ItemDetail,
    private val state: MutableState<List<ItemDetail>>
) : () -> Unit {
    override fun invoke() {
        // An item without an itemId cannot be matched, so nothing changes.
        val itemId = detail.itemId ?: return
        val current = CloudAppointProjectActivity.Companion.getSelectedItemsForDialog(state)
        CloudAppointProjectActivity.Companion.setSelectedItemsForDialog(state, current.filterNot { it.itemId == itemId })
    }
}
