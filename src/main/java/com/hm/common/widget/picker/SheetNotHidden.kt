@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.material3.SheetValue

/** [(SheetValue) -> Boolean][Function1] that returns true unless the value
 *  is [SheetValue.Hidden]; used when creating the sheet state. */
internal object SheetNotHidden : (SheetValue) -> Boolean {
    /**
     * False only for Hidden; every other sheet value passes.
     */
    override fun invoke(value: SheetValue): Boolean = value != SheetValue.Hidden
}
