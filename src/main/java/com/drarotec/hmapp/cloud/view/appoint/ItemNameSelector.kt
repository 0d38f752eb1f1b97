/*
 * Maps an item detail to its display name, giving an empty string when itemName is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

/**
 * ItemDetail -> itemName
 */
internal object ItemNameSelector : (ItemDetail) -> String {
    override fun invoke(it: ItemDetail) = it.itemName.orEmpty()
}
