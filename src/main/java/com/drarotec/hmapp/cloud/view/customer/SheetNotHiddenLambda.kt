/*
 * A predicate that is true for any sheet value other than Hidden, such as Expanded or
 * PartiallyExpanded.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.SheetValue

internal object SheetNotHiddenLambda : (SheetValue) -> Boolean {
    override fun invoke(state: SheetValue): Boolean {
        return state != SheetValue.Hidden
    }
}
