/*
 * Compares two item details by itemId alone. A null second argument matches only when the first
 * itemId is also null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail

/**
 * ItemDetail 相等 -> itemId 相等（picker 判选中用）
 */
internal object ItemIdEquality : (ItemDetail, ItemDetail?) -> Boolean {
    override fun invoke(a: ItemDetail, detail: ItemDetail?) = a.itemId == detail?.itemId
}
