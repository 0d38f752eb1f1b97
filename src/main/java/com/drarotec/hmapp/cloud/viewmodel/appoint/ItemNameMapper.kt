/*
 * Maps an ItemDetail to its itemName as text for any Function1-to-CharSequence parameter.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

internal class ItemNameMapper : Function1<ItemDetail, CharSequence> {
    override fun invoke(it: ItemDetail): CharSequence {
        // A missing name becomes an empty string.
        return it.itemName ?: ""
    }

    companion object {
        val INSTANCE_ITEM_NAME_MAPPER = ItemNameMapper()
    }
}
