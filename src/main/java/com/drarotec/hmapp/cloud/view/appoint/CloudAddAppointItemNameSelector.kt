/*
 * Maps an ItemDetail to its itemName for display, giving an empty string when the name is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

internal object CloudAddAppointItemNameSelector : (ItemDetail) -> CharSequence {
    override fun invoke(it: ItemDetail): CharSequence {
        return it.itemName.orEmpty()
    }
}
