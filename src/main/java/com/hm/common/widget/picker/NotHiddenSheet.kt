/*
 * Sheet-state predicate that returns true for every SheetValue except Hidden; the file-level
 * opt-in covers the experimental Material3 API use.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.material3.SheetValue

internal object NotHiddenSheet : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = it != SheetValue.Hidden
}
