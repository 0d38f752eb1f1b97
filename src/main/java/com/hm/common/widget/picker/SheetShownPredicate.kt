/*
 * Treats a bottom sheet as shown for any value except Hidden, reusing one shared instance.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.hm.common.widget.picker

import androidx.compose.material3.SheetValue

private class SheetShownPredicate : (SheetValue) -> Boolean {
    override fun invoke(v: SheetValue) = v != SheetValue.Hidden

    companion object {
        val instance = SheetShownPredicate()
    }
}
