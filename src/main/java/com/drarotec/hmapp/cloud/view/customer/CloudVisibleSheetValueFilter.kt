/*
 * Predicate that rejects SheetValue.Hidden and accepts every other sheet state, with one shared
 * companion instance.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.SheetValue

internal class CloudVisibleSheetValueFilter : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return it != SheetValue.Hidden
    }

    companion object {
        val instance = CloudVisibleSheetValueFilter()
    }
}
