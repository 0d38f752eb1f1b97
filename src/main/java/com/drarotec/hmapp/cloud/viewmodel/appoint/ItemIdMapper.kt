/*
 * Maps an ItemDetail to its itemId as text for any Function1-to-CharSequence parameter.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

internal class ItemIdMapper : Function1<ItemDetail, CharSequence> {
    override fun invoke(it: ItemDetail): CharSequence {
        // A missing id becomes an empty string.
        return it.itemId ?: ""
    }

    companion object {
        val INSTANCE_ITEM_ID_MAPPER = ItemIdMapper()
    }
}
